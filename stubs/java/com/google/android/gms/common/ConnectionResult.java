// Local stand-in for the Play services base library class ConnectionResult.
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
