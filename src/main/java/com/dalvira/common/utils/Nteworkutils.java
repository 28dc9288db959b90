/*
 * Reports the type of the device's current connection.
 */
package com.dalvira.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Nteworkutils {
    /**
     * The type of the active connection (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...), or -1
     * when there is none or it is not connected.
     */
    public static int getNetType(Context context) {
        // The application context is used, so the lookup does not hold on to a passed-in activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network and an active network that is not yet connected both give -1.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
