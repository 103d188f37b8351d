package com.dalnotec.driver.rubix.notification.fcm;

import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;

import java.io.IOException;

/**
 * On token refresh, fetches an InstanceID token and stores it under "device_token".
 */
public class FCMIIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.v("responce", "token1");
        InstanceID instanceID = InstanceID.getInstance(this);
        // Stays null if getToken throws, and null is then stored.
        String token = null;
        try {
            token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);
        } catch (IOException e) {
            e.printStackTrace();
            Log.v("responce", "token error");
        }
        // Stores the InstanceID token, not refreshedToken from Firebase.
        sendRegistrationToServer(token);
        Log.v("responce", "token " + (token != null ? "received" : "null"));
        Log.v("responce", "GCM Registration Token: " + (refreshedToken != null ? "received" : "null"));
        Log.v("responce", "FCM Token: " + (new PreferencesManager(getApplicationContext()).getString("device_token") != null ? "stored" : "null"));

    }

    private void sendRegistrationToServer(String token) {
        new PreferencesManager(getApplicationContext()).setString("device_token", token);
    }
}
