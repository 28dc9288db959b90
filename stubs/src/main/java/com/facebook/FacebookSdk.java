// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (com.facebook.android:facebook-core).
package com.facebook;

import android.content.Context;

/**
 * SDK set-up. The Facebook Login stand-ins need nothing from it, so there is nothing to keep.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Does nothing here, unlike Facebook's sdkInitialize, which sets up the SDK.
     */
    public static void sdkInitialize(Context context) {
    }
}
