package com.dalvira.common.nfc;

/**
 * A Wi-Fi network to write to a tag as a WSC credential.
 */
public class WifiNetwork {
    final String ssid;
    final WifiAuthType authType;
    final String key;
    final boolean hidden;

    public WifiNetwork(String ssid, WifiAuthType authType, String key, boolean hidden) {
        this.ssid = ssid;
        this.authType = authType;
        this.key = key;
        this.hidden = hidden;
    }
}
