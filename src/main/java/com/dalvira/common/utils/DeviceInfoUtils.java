/*
 * Thin static readers of android.os.Build fields. Their values come from the system image and stay
 * the same while the app runs.
 */
package com.dalvira.common.utils;

import android.os.Build;

public class DeviceInfoUtils {
    /** The maker's brand, e.g. "google". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The Android release, e.g. "15". */
    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The model name, e.g. "Pixel 8". */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
