/*
 * Wraps WifiManager, created from the application context. Scan results come straight from the
 * system on each call. Saved networks are copied into a list only when getConfiguration runs, and
 * IsConfiguration searches that copy. So getConfiguration must run first, and again after networks
 * are saved or removed.
 */
package com.dalvira.common.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi as the Wi-Fi list uses it: scanning, the scan results, and the networks the
 * phone has saved.
 */
public class WifiAdmin {
    private final WifiManager wifiManager;
    /**
     * Starts empty, so IsConfiguration returns -1 for every SSID until getConfiguration has run.
     */
    private List<WifiConfiguration> configurations = new ArrayList<>();

    public WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void startScan() {
        wifiManager.startScan();
    }

    /**
     * The latest scan results.
     */
    public List<ScanResult> getWifiList() {
        // Returns whatever the system last scanned. startScan only asks for a fresh scan; it does
        // not wait for one.
        return wifiManager.getScanResults();
    }

    /**
     * Reads the phone's saved networks for IsConfiguration.
     */
    public void getConfiguration() {
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        // The system can return null here, and an empty list is stored instead so the loop in
        // IsConfiguration never meets null.
        configurations = saved != null ? saved : new ArrayList<WifiConfiguration>();
    }

    /**
     * The network id of the saved network with this SSID (quoted, as Android keeps it), or -1.
     */
    public int IsConfiguration(String ssid) {
        for (WifiConfiguration configuration : configurations) {
            // The SSID must include the quotes, for example "\"Home\"" and not "Home". A null ssid
            // throws NullPointerException.
            if (ssid.equals(configuration.SSID)) {
                return configuration.networkId;
            }
        }
        return -1;
    }
}
