/*
 * Holds two device readings. Only wifiSignal has a setter, because it is updated after parsing;
 * status comes only from the parsed JSON.
 */
package com.dalvira.common.contreal;

/**
 * What the local socket reports about a device (Gson bean, field names as in the JSON). The Wi-Fi
 * settings screen fills wifiSignal from the "message" event and shares the bean through
 * ApplicationClass.
 */
public class SocketBean {
    /**
     * Signal strength in dBm (negative; 0 until a reading arrives).
     */
    private int wifiSignal;
    /**
     * Has no setter, so it changes only when the bean is parsed again.
     */
    private String status;

    public int getWifiSignal() {
        return wifiSignal;
    }

    public void setWifiSignal(int wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    public String getStatus() {
        return status;
    }
}
