/*
 * Stores app settings and state in one private SharedPreferences file named after the app_name
 * string resource, keyed by the public constants below. Each setter writes through a single shared
 * Editor and commits at once. Each getter falls back to a per-key default when the key is absent.
 * The constructor reads ApplicationContext.getInstance(), so the Application's onCreate must have
 * run before any instance is built.
 */
package com.dalnotec.driver.rubix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.utils.ApplicationContext;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreferencesManager {

    public static final String PRICE_UNIT = "price_unit";
    public static final String TIME_UNIT = "time_unit";
    public static final String ALERT = "alert";
    public static final String CTIME = "ctime";
    public static final String DISTANCE_UNIT = "distance_unit";
    public static final String TRIP_STATUS = "trip_status";
    public static final String TRIP_ID = "Trip_id";
    public static final String START = "start";
    public static final String ENGAGED = "engaged";
    public static final String REACHED = "reached";
    public static final String DRIVER_STATUS = "DRIVER_STATUS";
    public static final String IS_AUTO_START_ENABLE = "autostart_enable";
    public static final String IS_GPS_ENABLED = "is_enabled";

    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String INIT_WAIT_TIME = "init_wait_time";
    public static final String FINAL_DISTANCE = "final_distance";

    public static final String LOGOUT = "logout";
    public static final String MOBILE = "mobile";

    public static final String REJECT_MSG = "reject_msg";
    public static final String NEW_NOTIFICATION = "new_noti";

    public static final String DRIVER_ID = "DRIVER_ID";

    public final static String MAPCLEARED = "mapCleared";

    public static final String BEAR_LAT = "bear_lat";
    public static final String BEAR_LNG = "bear_lng";

    public final static String FREQUENCY = "frequency";

    public static final String PIC_NAME = "pick_image";

    public static final String KEY_LOCATION = "location_device";
    /**
     * The key string ends in a space, as KEY_LANGUAGE and KEY_NOTIFICATION_ENABLED do, so stored
     * entries are reached only through these constants, not a retyped literal.
     */
    public static final String KEY_NOTIFICATION_COUNT = "notification_count ";
    public static final String KEY_LANGUAGE = "language ";
    public static final String KEY_NOTIFICATION_ENABLED = "notification_enabled ";
    public static final String KEY_LOCATION_ENABLED = "location_enabled";
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_SESSION_TOKEN = "session_token";
    public static final String KEY_NOTIFICATION_SEND_TO_SERVER = "notification_send_to_server";

    private Context context;
    /**
     * Both are package-visible and set once in the constructor; the one Editor is reused by every
     * write method.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    public PreferencesManager(Context context) {
        this.context = context;
        // If getInstance() still returns null because onCreate has not run yet, this line throws
        // NullPointerException; the passed context only opens the file, while the file name comes
        // from the singleton.
        preferences = this.context.getSharedPreferences(ApplicationContext.getInstance().getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key) {
        // A missing LATITUDE returns "0", while a missing KEY_SESSION_TOKEN returns "".
        return preferences.getString(key, getDefaultStringValue(key));
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        // commit() writes to storage before returning, so a getString right after this sees the
        // new value.
        editor.commit();
    }

    public int getInt(String key) {
        return preferences.getInt(key, getDefaultIntValue(key));
    }

    /**
     * Same lookup and default as getInt; the key decides what is read.
     */
    public int getUserId(String key) {
        return preferences.getInt(key, getDefaultIntValue(key));
    }

    private int getDefaultIntValue(String key) {
        if (key.equals(KEY_LANGUAGE)) {
            // An unset language reads as -1, so it is not mistaken for a stored choice of 0.
            return -1;
        } else {
            return 0;
        }
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }


    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, getDefaultBooleanValue(key));
    }

    private boolean getDefaultBooleanValue(String key) {
        // Notifications and location count as enabled until a false is stored; every other key
        // defaults to false.
        if (key.equals(KEY_NOTIFICATION_ENABLED))
            return true;
        else if (key.equals(KEY_LOCATION_ENABLED))
            return true;
        else
            return false;
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean hasSession() {
        // Relies on the empty-string default: with no token stored, or a token of only whitespace,
        // this returns false.
        return !(getString(KEY_SESSION_TOKEN).trim().length() == 0);
    }

    public void incrementNotificationCount() {
        // Read-then-write; with no stored count the read gives 0, so the first call stores 1.
        setInt(KEY_NOTIFICATION_COUNT, getInt(KEY_NOTIFICATION_COUNT) + 1);
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }


    public void setList(String key, List<String> values) {
        // Going through a HashSet drops duplicates and order, so ["a", "b", "a"] is stored as
        // {"a", "b"}.
        Set<String> set = new HashSet<String>();

        set.addAll(values);

        editor.putStringSet(key, set);
        editor.commit();
    }

    public Set<String> getList(String key) {

        // Returns null, not an empty set, when the key was never written.
        return preferences.getStringSet(key, null);
    }


    private String getDefaultStringValue(String key) {
        // Coordinate, bearing and frequency keys default to "0", so a caller parsing them as
        // numbers gets zero instead of failing on "".
        if (LATITUDE.equals(key) || LONGITUDE.equals(key) || FREQUENCY.equals(key) || BEAR_LAT.equals(key) || BEAR_LNG.equals(key)) {
            return "0";
        } else {
            return "";
        }
    }
}
