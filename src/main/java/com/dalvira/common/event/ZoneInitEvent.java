/*
 * Carries a product number and a device id together as one mutable value object; both fields are
 * public and can be read or replaced directly or through the getters and setters.
 */
package com.dalvira.common.event;

public class ZoneInitEvent {
    public String productNo;
    public String deviceId;

    public ZoneInitEvent(String productNo, String deviceId) {
        this.productNo = productNo;
        this.deviceId = deviceId;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
