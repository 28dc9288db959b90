/*
 * Public fields plus getters. The boolean flags default to false when the parsed data leaves them
 * out.
 */
package com.dalvira.common.contreal;

/**
 * The signed-in user's profile as getUserInfo returns it.
 */
public class UserinfoBean {

    public String avatar;
    public String nickName;
    public boolean deviceMessageFlag;
    public boolean promotionMessageFlag;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isDeviceMessageFlag() {
        return deviceMessageFlag;
    }

    public boolean isPromotionMessageFlag() {
        return promotionMessageFlag;
    }
}
