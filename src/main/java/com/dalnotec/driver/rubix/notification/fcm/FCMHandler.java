/*
 * Receives Firebase data messages and turns each one into an activity launch or a status-bar
 * notification, chosen by the message's "title" entry. onMessageReceived ignores messages with no
 * data or with a missing or empty title, then passes the title and "message" to callApi. callApi
 * switches on the exact title string. Ride requests, rejections and contract expiry open an
 * activity at once, and the two manual trip titles post a notification that opens the splash
 * screen. Any other title is treated as an admin message, which sets a preference flag and may
 * open the dashboard, depending on the stored engaged state.
 */
package com.dalnotec.driver.rubix.notification.fcm;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.view.activity.LogoutActivity;
import com.dalnotec.driver.view.activity.PassengerRequestActivity;
import com.dalnotec.driver.view.activity.SplashActivity;
import com.dalnotec.driver.view.activity.TripRejectActivity;

import java.util.List;

public class FCMHandler extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.v("fcm_noti", "inside_msg_received - ");
        Log.v("fcm_noti", "noti - " + remoteMessage.getData().toString());
        Log.v("fcm_noti", "Data1 - " + remoteMessage.getData().get("title"));
        Log.v("fcm_noti", "Data11 - " + remoteMessage.getData().get("message"));
        // The title check protects the switch in callApi, which would throw on a null string;
        // message is passed through unchecked and may be null.
        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData().get("title") != null && !remoteMessage.getData().get("title").equals(""))
                callApi(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"));
        }
    }

    private void callApi(String Title, String message) {
        Log.v("fcm_noti", "Data_if - " + Title);
        // Titles match exactly and case-sensitively, so "Ride Rejected", with its space and
        // capitals, must arrive in that form; any unmatched title falls to the default
        // admin-message branch.
        switch (Title) {
            case "ride_request": {
                Intent newIntent = new Intent(getApplicationContext(),
                        PassengerRequestActivity.class);
                // NEW_TASK is needed because the activity is started from a service context, which
                // has no task of its own.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newIntent);
            }
            break;
          case "contract_expired":{
            Intent newIntent = new Intent(getApplicationContext(), LogoutActivity.class);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The server's text reaches the logout screen under the "msg" extra.
            newIntent.putExtra("msg",message);
            startActivity(newIntent);
          }
            break;
            case "Ride Rejected": {
                Intent newIntent = new Intent(getApplicationContext(),
                        TripRejectActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newIntent);
            }
            break;

            case "manual_future_ride": {
                Intent newIntent = new Intent(this, SplashActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both manual branches build the same splash intent with request code 0, so they
                // resolve to one shared pending intent, which UPDATE_CURRENT refreshes.
                PendingIntent resultPendingIntent =
                        PendingIntent.getActivity(
                                this,
                                0,
                                newIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(getApplicationContext(), "lcdriver")
                                .setSmallIcon(R.drawable.lc_title_logo)
                                .setContentTitle(Title)
                                .setContentText(message)
                                .setAutoCancel(true)
                                .setSound(alarmSound)
                                .setContentIntent(resultPendingIntent);
                NotificationManager notificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 0 makes a later future-ride notification replace this one instead of
                // stacking; the other branches use 111 and 122, so the three kinds never replace
                // each other.
                notificationManager.notify(0, mBuilder.build());
            }
            break;
            case "manual_ride_request": {
                Intent newIntent = new Intent(this, SplashActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent resultPendingIntent =
                        PendingIntent.getActivity(
                                this,
                                0,
                                newIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(getApplicationContext(), "lcdriver")
                                .setSmallIcon(R.drawable.lc_title_logo)
                                .setContentTitle("Trip Assigned")
                                .setAutoCancel(true)
                                .setSound(alarmSound)
                                .setContentIntent(resultPendingIntent);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(111, mBuilder.build());
            }
            break;
            default: {
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                PreferencesManager manager = new PreferencesManager(this);
                // Stored as the string "true", not a boolean, under "new_noti".
                manager.setString("new_noti", "true");
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(getApplicationContext(), "lcdriver")
                                .setSmallIcon(R.drawable.lc_png)
                                .setContentTitle("New Notification Arrived")
                                .setContentText("You have a new message from Admin")
                                .setAutoCancel(true)
                                .setSound(alarmSound);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(122, mBuilder.build());
                String engagedStatus = new PreferencesManager(this).getString("engaged");
                // The dashboard opens only when the stored engaged value equals "false", ignoring
                // case; any other value, such as "true", leaves the current screen as it is and
                // only the notification appears.
                if (engagedStatus.equalsIgnoreCase("false")) {
                    Intent newIntent = new Intent(this, DashBoardActivity.class);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    newIntent.putExtra("noti", "new_noti");
                    startActivity(newIntent);
                }
            }
            break;
        }
    }

    /**
     * Returns true when any running process with the given name is at foreground importance; a
     * null process list from the system gives false.
     */
    private boolean isAppOnForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

}
