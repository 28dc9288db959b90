/*
 * Stands in for Google Play services' com.google.android.gms.common.ConnectionResult: why a
 * GoogleApiClient could not connect. The client stand-in always connects, so none is made; the
 * app's OnConnectionFailedListener names the type.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
