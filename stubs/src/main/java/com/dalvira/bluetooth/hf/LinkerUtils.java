/*
 * Stands in for the HF provisioning kit's Wi-Fi name helpers.
 */
package com.dalvira.bluetooth.hf;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class LinkerUtils {

    /**
     * No usable SSID: null, empty, or the placeholder Android gives when it hides the name.
     */
    public static boolean isEmptySsid(String ssid) {
        return TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid) || "0x".equals(ssid);
    }

    /**
     * The SSID of the phone's saved network with this id, or null.
     */
    public static String getSsid(Context context, int networkId) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                if (configuration.networkId == networkId) {
                    return configuration.SSID;
                }
            }
        }
        return null;
    }

    /**
     * The SSID without the quotes Android puts around a UTF-8 name; "" for an empty one.
     */
    public static String getPureSsid(String ssid) {
        if (isEmptySsid(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
