/*
 * Gson bean for the bind answer. Gson fills the private fields by name, and the getters are the
 * only way to read them.
 */
package com.dalvira.common.contreal;

/**
 * The device a bind call answers with (Gson bean): its id, which the naming and device screens
 * send back as "deviceid".
 */
public class ConnectBean {
    private String id;
    private String deviceId;

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
