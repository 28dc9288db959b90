// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (com.google.firebase:firebase-crashlytics).
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes each recorded exception, with the custom keys set at that moment, to the device log
 * instead of sending a report.
 */
public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> customKeys = new HashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, boolean value) {
        customKeys.put(key, Boolean.toString(value));
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Only logs here, whereas Firebase Crashlytics stores the setting and turns report
        // collection on or off.
        Log.i(TAG, "Crash collection " + (enabled ? "on" : "off"));
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal, keys " + customKeys, throwable);
    }
}
