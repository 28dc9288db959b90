/*
 * Immutable holder whose package-private fields NfcUtils reads directly. ssid must not be null,
 * but key may be.
 */
package com.dalvira.common.nfc;

/**
 * A Wi-Fi network to write to a tag as a WSC credential (hidden or not, it is written the same).
 */
public class WifiNetwork {
    final String ssid;
    final WifiAuthType authType;
    final String key;

    public WifiNetwork(String ssid, WifiAuthType authType, String key, boolean hidden) {
        this.ssid = ssid;
        this.authType = authType;
        this.key = key;
    }
}
