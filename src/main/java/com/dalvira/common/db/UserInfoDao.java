/*
 * Holds one user's profile, login token and four preference flags as a DBFlow row in AppDataBase.
 * UserInfoDao_Table maps each public field to a column and handles saving and loading.
 */
package com.dalvira.common.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDataBase.class)
public class UserInfoDao extends BaseModel {
    /**
     * Null before the first save; the table's AUTOINCREMENT key fills it after insert, and exists
     * treats 0 or less as not stored.
     */
    @PrimaryKey(autoincrement = true)
    public Long id;

    /**
     * 用户名
     */
    @Column
    public String username;

    /**
     * 用户账号
     */
    @Column
    public String account;

    /**
     * 昵称
     */
    @Column
    public String nickName;

    /**
     * 用户头像
     */
    @Column
    public String avatar;

    /**
     * 用户token
     */
    @Column
    public String token;

    /**
     * 注册方式
     */
    @Column
    public String registerType;

    /**
     * 隐私协议是否同意
     */
    @Column
    public boolean privacyFlag;

    /**
     * 发现设备标志
     */
    @Column
    public boolean discoverDeviceFlag;

    /**
     * APP消息推送标志
     */
    @Column
    public boolean pushMessageFlag;

    /**
     * APP设备消息推送标志
     */
    @Column
    public boolean deviceMessageFlag;
}
