// Stand-in for OneSignal's com.onesignal.OneSignal (com.onesignal:OneSignal 4.x).
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Push registration on this device: once both the context and the app id are given, the device
 * has a push user id, made here once and kept in OneSignal's own preferences file.
 */
public class OneSignal {
    private static final String PREFS = "OneSignal";
    private static final String KEY_USER_ID = "GT_PLAYER_ID";
    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static Context appContext;
    private static String appId;

    public enum LOG_LEVEL {
        /**
         * OneSignal's enum also has FATAL, ERROR and DEBUG.
         */
        NONE, WARN, INFO, VERBOSE
    }

    public static void setLogLevel(LOG_LEVEL inLogCatLevel, LOG_LEVEL inVisualLogLevel) {
        // Ignores the visual level; OneSignal shows on-screen log alerts at that level.
        logCatLevel = inLogCatLevel;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        register();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        register();
    }

    /**
     * Null until both initWithContext and setAppId have been called, like the real SDK.
     */
    public static OSDeviceState getDeviceState() {
        if (appContext == null || appId == null) {
            return null;
        }
        return new OSDeviceState(prefs().getString(KEY_USER_ID, null));
    }

    private static void register() {
        if (appContext == null || appId == null) {
            return;
        }
        if (prefs().getString(KEY_USER_ID, null) == null) {
            // Made on the device, unlike OneSignal's player id, which its servers assign.
            String userId = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_USER_ID, userId).apply();
            log(LOG_LEVEL.INFO, "Device registered with user id " + userId);
        }
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(LOG_LEVEL level, String message) {
        if (level.compareTo(logCatLevel) <= 0 && level != LOG_LEVEL.NONE) {
            Log.d("OneSignal", message);
        }
    }
}
