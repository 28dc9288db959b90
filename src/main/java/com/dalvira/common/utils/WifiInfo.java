/*
 * Holds one network's row in the Wi-Fi list.
 */
package com.dalvira.common.utils;

/**
 * One Wi-Fi network in the Wi-Fi list: its first scan result's SSID and level (dBm), and which
 * bands (2.4 / 5 GHz) it was seen on. The BSSID and capabilities the screens pass are not used.
 */
public class WifiInfo {
    private final String ssid;
    /**
     * Public, so callers can replace the level directly, for example with a stronger reading of
     * the same network.
     */
    public int level;
    private boolean support2;
    private boolean support5;

    public WifiInfo(String bssid, String ssid, String capabilities, int level) {
        this.ssid = ssid;
        this.level = level;
    }

    /**
     * Band flags can be given here or set later through the setters, for example when the same
     * SSID turns up on another band.
     */
    public WifiInfo(String bssid, String ssid, String capabilities, int level, boolean support2, boolean support5) {
        this(bssid, ssid, capabilities, level);
        this.support2 = support2;
        this.support5 = support5;
    }

    public String getSSID() {
        return ssid;
    }

    public void setSupport2(boolean support2) {
        this.support2 = support2;
    }

    public void setSupport5(boolean support5) {
        this.support5 = support5;
    }

    /**
     * "2.4G", "5G", "2.4G/5G" or "" as the list shows it.
     */
    public String bands() {
        // Both bands give "2.4G/5G", only 5 GHz gives "5G", and neither gives "".
        return support2 && support5 ? "2.4G/5G" : support2 ? "2.4G" : support5 ? "5G" : "";
    }
}
