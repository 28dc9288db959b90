/*
 * Gson writes the private fields, and callers only read them. Check which field a call needs,
 * because name is not a display name here.
 */
package com.dalvira.common.contreal;

/**
 * A bound device's network details (Gson bean, field names as in the JSON).
 */
public class DeviceinfomessageBean {
    /**
     * The Wi-Fi network the device is on.
     */
    private String wifiName;
    /**
     * The device's MAC address.
     */
    private String name;
    /**
     * What the device's advertised Bluetooth name contains.
     */
    private String bluetooth;
    /**
     * The id the device's Wi-Fi and command calls take.
     */
    private String deviceId;

    public String getWifiName() {
        return wifiName;
    }

    public String getName() {
        return name;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
