package com.dalvira.common.contreal;

/**
 * One of the account's bound devices: its id, name (the device's MAC) and the nickname it was
 * given.
 */
public class DevicelistBean {

    public String id;
    public String name;
    public String nickname;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
