// Local stand-in for the Firebase crash library class FirebaseCrash.
package com.google.firebase.crash;

import android.util.Log;

/** Only records the collection flag. */
public final class FirebaseCrash {
    private static boolean collectionEnabled = true;

    private FirebaseCrash() {
    }

    public static void setCrashCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.d("FirebaseCrash", "crash collection " + (enabled ? "enabled" : "disabled"));
    }
}
