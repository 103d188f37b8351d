// Local stand-in for the Play services base library class Api.
package com.google.android.gms.common.api;

public final class Api {
}
