/*
 * Application subclass that, in onCreate, saves itself and the application context in static
 * fields for code without a context of its own. On API 26 and above it also registers the
 * high-importance notification channel described in Constants. Both static getters return null
 * until onCreate has run.
 */
package com.dalnotec.driver.rubix.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;

import com.dalnotec.driver.view.Constants;

public class ApplicationContext extends Application {
    public static final String TAG = "ApplicationContext";
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    static {
        // The static initializer runs when the class loads, before any activity inflates layouts,
        // so AppCompat can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    static Context context;
    private static ApplicationContext mInstance;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        context = getApplicationContext();
        // NotificationChannel exists only from Android O (API 26); older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID,
                    Constants.NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(Constants.NOTIFICATION_CHANNEL_DESCRIPTION);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * The lock only guards a read of the field and does not create an instance.
     */
    public static synchronized ApplicationContext getInstance() {
        return mInstance;
    }
}
