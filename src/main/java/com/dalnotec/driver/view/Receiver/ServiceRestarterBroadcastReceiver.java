/*
 * Starts ForegroundService whenever any broadcast reaches this receiver, whatever the intent's
 * action, so the service is brought back up after it stops.
 */
package com.dalnotec.driver.view.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalnotec.driver.view.Service.ForegroundService;

public class ServiceRestarterBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("serive_test","servise restarted");
        context.startService(new Intent(context, ForegroundService.class));
    }
}
