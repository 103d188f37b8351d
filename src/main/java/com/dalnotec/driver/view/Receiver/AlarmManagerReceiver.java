/*
 * When it receives a broadcast, it wakes the screen with a dim wake lock and starts
 * ForegroundService through startWakefulService. That call keeps the device awake until the
 * service reports completion. The screen lock is released before onReceive returns, so the screen
 * is held on only while the service is being started.
 */
package com.dalnotec.driver.view.Receiver;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.dalnotec.driver.view.Service.ForegroundService;

public class AlarmManagerReceiver extends WakefulBroadcastReceiver{

    private PowerManager.WakeLock screenWakeLock;

    @Override
    public void onReceive( Context context, Intent intent ) {
        Log.v( "test_service", "on receive" );
        if (screenWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, instead of only
            // keeping an already lit screen from dimming.
            screenWakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "ScreenLock tag from AlarmListener");

            screenWakeLock.acquire();
        }

        Intent i = new Intent( context, ForegroundService.class);
        startWakefulService( context, i);

        if (screenWakeLock != null)
            screenWakeLock.release();
    }
}
