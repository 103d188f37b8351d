/*
 * Reacts to Firebase token refreshes by saving the new Firebase token to preferences and logging
 * whether each token was obtained.
 */
package com.dalnotec.driver.rubix.notification.fcm;

import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;

import java.io.IOException;

/**
 * On token refresh, stores the Firebase token, the one login sends, under "device_token".
 */
public class FCMIIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.v("responce", "token1");
        InstanceID instanceID = InstanceID.getInstance(this);
        // Stays null if getToken throws; it is only logged.
        String token = null;
        try {
            // This call blocks on the network and throws IOException on failure; the Firebase
            // token fetched above is stored either way.
            token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("responce", "token error");
        }
        // refreshedToken is passed on unchecked, so a null value reaches setString as null.
        sendRegistrationToServer(refreshedToken);
        // These logs report only whether each token exists, never its value.
        Log.v("responce", "token " + (token != null ? "received" : "null"));
        Log.v("responce", "GCM Registration Token: " + (refreshedToken != null ? "received" : "null"));
        Log.v("responce", "FCM Token: " + (new PreferencesManager(getApplicationContext()).getString("device_token") != null ? "stored" : "null"));

    }

    private void sendRegistrationToServer(String token) {
        new PreferencesManager(getApplicationContext()).setString("device_token", token);
    }
}
