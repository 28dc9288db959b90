/*
 * Stands in for the HF provisioning kit's description of a module that took the Wi-Fi settings
 * (see HFLink): its id, MAC and IP address (null while the module has not joined the network).
 */
package com.dalvira.bluetooth.hf;

public class LinkedModule {
    private final String id;
    private final String mac;
    private final String ip;

    public LinkedModule(String id, String mac, String ip) {
        this.id = id;
        this.mac = mac;
        this.ip = ip;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }
}
