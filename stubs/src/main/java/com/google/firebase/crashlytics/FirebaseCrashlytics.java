// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (com.google.firebase:firebase-crashlytics).
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps custom keys, the collection switch and each recorded exception (with the keys set at
 * that moment) in memory instead of sending reports.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> customKeys = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private boolean collectionEnabled = true;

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

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        reports.add(new Report(throwable, new HashMap<>(customKeys)));
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new HashMap<>(customKeys));
    }

    public synchronized List<Report> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }

    public static final class Report {
        public final Throwable throwable;
        public final Map<String, String> customKeys;

        Report(Throwable throwable, Map<String, String> customKeys) {
            this.throwable = throwable;
            this.customKeys = Collections.unmodifiableMap(customKeys);
        }
    }
}
