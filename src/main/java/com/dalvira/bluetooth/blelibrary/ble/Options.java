package com.dalvira.bluetooth.blelibrary.ble;

import android.content.Context;

import com.dalvira.bluetooth.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.bluetooth.blelibrary.ble.model.BleFactory;

import java.util.UUID;

/**
 * The library's settings, got from Ble.options(). Every setter returns this Options for chaining;
 * create(context, callback) initialises Ble with them. The getters are what the library reads.
 */
public class Options {
    private boolean logBleEnable = true;
    private boolean throwBleException = false;
    private String logTAG = "AndroidBLE";
    private boolean autoConnect = false;
    private boolean ignoreRepeat = false;
    private int connectFailedRetryCount = 0;
    private long connectTimeout = 10 * 1000L;
    private long scanPeriod = 10 * 1000L;
    private int maxConnectNum = 7;
    private UUID[] uuidServicesExtra = new UUID[0];
    private UUID uuidService;
    private UUID uuidWriteCha;
    private UUID uuidNotifyCha;
    private UUID uuidReadCha;
    private BleFactory<? extends BleDevice> factory;
    private BleWrapperCallback<? extends BleDevice> bleWrapperCallback;

    Options() {
    }

    public Options setLogBleEnable(boolean logBleEnable) {
        this.logBleEnable = logBleEnable;
        return this;
    }

    public Options setThrowBleException(boolean throwBleException) {
        this.throwBleException = throwBleException;
        return this;
    }

    public Options setLogTAG(String logTAG) {
        this.logTAG = logTAG;
        return this;
    }

    public Options setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    public Options setIgnoreRepeat(boolean ignoreRepeat) {
        this.ignoreRepeat = ignoreRepeat;
        return this;
    }

    public Options setConnectFailedRetryCount(int connectFailedRetryCount) {
        this.connectFailedRetryCount = connectFailedRetryCount;
        return this;
    }

    public Options setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public Options setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
        return this;
    }

    public Options setMaxConnectNum(int maxConnectNum) {
        this.maxConnectNum = maxConnectNum;
        return this;
    }

    /**
     * Services looked for on a connected device besides the main one (setUuidService).
     */
    public Options setUuidServicesExtra(UUID[] uuidServicesExtra) {
        this.uuidServicesExtra = uuidServicesExtra;
        return this;
    }

    public Options setUuidService(UUID uuidService) {
        this.uuidService = uuidService;
        return this;
    }

    public Options setUuidWriteCha(UUID uuidWriteCha) {
        this.uuidWriteCha = uuidWriteCha;
        return this;
    }

    public Options setUuidNotifyCha(UUID uuidNotifyCha) {
        this.uuidNotifyCha = uuidNotifyCha;
        return this;
    }

    public Options setUuidReadCha(UUID uuidReadCha) {
        this.uuidReadCha = uuidReadCha;
        return this;
    }

    /**
     * Builds the device object for each scanned address; without one the library makes plain
     * BleDevice objects.
     */
    public Options setFactory(BleFactory<? extends BleDevice> factory) {
        this.factory = factory;
        return this;
    }

    /**
     * Told of every scan, connect and notify event, besides the caller's own callback.
     */
    public Options setBleWrapperCallback(BleWrapperCallback<? extends BleDevice> bleWrapperCallback) {
        this.bleWrapperCallback = bleWrapperCallback;
        return this;
    }

    /**
     * Initialises Ble with these options; callback hears success() or failed(code) (see Ble's
     * codes).
     */
    public <T extends BleDevice> Ble<T> create(Context context, Ble.InitCallback callback) {
        Ble<T> ble = Ble.getInstance();
        ble.init(context, callback);
        return ble;
    }

    public boolean isLogBleEnable() {
        return logBleEnable;
    }

    public boolean isThrowBleException() {
        return throwBleException;
    }

    public String getLogTAG() {
        return logTAG;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public boolean isIgnoreRepeat() {
        return ignoreRepeat;
    }

    public int getConnectFailedRetryCount() {
        return connectFailedRetryCount;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getScanPeriod() {
        return scanPeriod;
    }

    public int getMaxConnectNum() {
        return maxConnectNum;
    }

    public UUID[] getUuidServicesExtra() {
        return uuidServicesExtra;
    }

    public UUID getUuidService() {
        return uuidService;
    }

    public UUID getUuidWriteCha() {
        return uuidWriteCha;
    }

    public UUID getUuidNotifyCha() {
        return uuidNotifyCha;
    }

    public UUID getUuidReadCha() {
        return uuidReadCha;
    }

    /**
     * Null when none was set.
     */
    public BleFactory<? extends BleDevice> getFactory() {
        return factory;
    }

    /**
     * Null when none was set.
     */
    public BleWrapperCallback<? extends BleDevice> getBleWrapperCallback() {
        return bleWrapperCallback;
    }
}
