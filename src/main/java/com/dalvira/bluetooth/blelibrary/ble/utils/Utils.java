/*
 * One static check of the phone's location setting.
 */
package com.dalvira.bluetooth.blelibrary.ble.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Phone state helpers.
 */
public class Utils {

    /**
     * Whether location is on (GPS or network provider); BLE scans find nothing without it from
     * Android 6 on.
     */
    public static boolean isGpsOpen(Context context) {
        // getSystemService can return null, so the next line tests for it before asking either
        // provider. Either provider being enabled is enough to answer true.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
