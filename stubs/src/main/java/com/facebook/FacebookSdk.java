// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (com.facebook.android:facebook-core).
package com.facebook;

import android.content.Context;

/**
 * Marks the SDK set up for this process; the Facebook Login stand-ins check it.
 */
public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
