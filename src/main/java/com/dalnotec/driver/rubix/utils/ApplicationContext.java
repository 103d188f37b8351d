package com.dalnotec.driver.rubix.utils;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

public class ApplicationContext extends Application {
    public static final String TAG = "ApplicationContext";
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    static {
        // This runs once when the class loads, before any activity inflates layouts. It lets
        // AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    static Context context;
    private static ApplicationContext mInstance;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * This is null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        context = getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static synchronized ApplicationContext getInstance() {
        return mInstance;
    }
}
