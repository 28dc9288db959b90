/*
 * The fields are public, so they can be set directly as well as read through the getters.
 * DeviceinboxAdapter shows nickname above name.
 */
package com.dalvira.common.contreal;

/**
 * One of the account's bound devices: its id, name (the device's MAC) and the nickname it was
 * given.
 */
public class DevicelistBean {

    public String id;
    public String name;
    public String nickname;
    /**
     * Its product number (the key of the app's product configuration), product name and picture.
     */
    public String productId;
    public String productName;
    public String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }
}
