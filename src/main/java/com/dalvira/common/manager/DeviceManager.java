/*
 * Keeps a registry of device configuration beans keyed by product number, plus one shared animal
 * bean, in a lazily created single instance. Devices must be registered with addDevice before they
 * are looked up. For an unregistered number, getDalviraDeviceBean logs an error and returns a
 * fresh empty bean rather than null.
 */
package com.dalvira.common.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalvira.common.contreal.DalviraAnimalBean;
import com.dalvira.common.contreal.DalviraDeviceBean;

import java.util.HashMap;

/**
 * 用来控制具体某个产品的型号判断
 */
public class DeviceManager {

    private volatile static DeviceManager sInstance;

    public static DeviceManager getInstance() {
        if (sInstance == null) {
            synchronized (DeviceManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keyed by getProductNo, so adding a second bean with the same product number replaces the
     * first.
     */
    private HashMap<String, DalviraDeviceBean> dalviraDeviceBeanHashMap = new HashMap<>();
    private DalviraAnimalBean dalviraAnimalBean = new DalviraAnimalBean();

    private DeviceManager() {

    }

    /**
     * Replaces the default bean created at field initialization; the stored reference is returned
     * as is by getDalviraDeviceBean.
     */
    public void init(DalviraAnimalBean dalviraAnimalBean) {
        this.dalviraAnimalBean = dalviraAnimalBean;
    }

    /**
     * 添加设备
     */
    public void addDevice(@NonNull DalviraDeviceBean dalviraDeviceBean) {
        dalviraDeviceBeanHashMap.put(dalviraDeviceBean.getProductNo(), dalviraDeviceBean);
    }

    /**
     * 移除某设备
     */
    public void removeDevice(@NonNull String productNo) {
        dalviraDeviceBeanHashMap.remove(productNo);
    }

    public DalviraAnimalBean getDalviraAnimalBean() {
        return dalviraAnimalBean;
    }

    /**
     * 获取某设备
     */
    public DalviraDeviceBean getDalviraDeviceBean(@NonNull String productNo) {
        // A missing entry yields a new default bean on every call, and that bean is never stored,
        // so changes made to it are lost.
        if(dalviraDeviceBeanHashMap.get(productNo) == null) {
            Log.e("Devicemanager", "Please first send the device with product model name "+productNo+" Add the configuration to the project!");
            return new DalviraDeviceBean();
        }
        return dalviraDeviceBeanHashMap.get(productNo);
    }





}
