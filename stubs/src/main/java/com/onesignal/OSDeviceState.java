// Stand-in for OneSignal's com.onesignal.OSDeviceState (com.onesignal:OneSignal 4.x).
package com.onesignal;

/**
 * This device's push registration as OneSignal.getDeviceState() reports it.
 */
public class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
