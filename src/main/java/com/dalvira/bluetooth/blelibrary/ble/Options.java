/*
 * Holds the library's settings in one shared object, made through Ble.options() since the
 * constructor is package-private. The setters return this so calls chain, and create runs Ble.init
 * on the shared Ble. Ble and BleLog read the getters at each use, so a setting changed later takes
 * effect on the next scan, connect or log line.
 */
package com.dalvira.bluetooth.blelibrary.ble;

import android.content.Context;

import com.dalvira.bluetooth.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.bluetooth.blelibrary.ble.model.BleFactory;

import java.util.UUID;

/**
 * The library's settings, got from Ble.options(). Every setter returns this Options for chaining;
 * create(context, callback) initialises Ble with them. The getters are what the library reads;
 * the settings without one (exception throwing, repeat filtering, the connection cap, the service
 * and characteristic UUIDs, which the callers name on each call, and the wrapper callback) are
 * accepted and not kept.
 */
public class Options {
    /**
     * Defaults: logging on, no auto-connect, no retry (one try), a 10000 ms connect timeout and a
     * 10000 ms scan period.
     */
    private boolean logBleEnable = true;
    private String logTAG = "AndroidBLE";
    private boolean autoConnect = false;
    /**
     * Extra tries after a timeout; 0 means one try, n means up to n + 1.
     */
    private int connectFailedRetryCount = 0;
    /**
     * Per try, in ms; with retries the whole wait is about (count + 1) times this.
     */
    private long connectTimeout = 10 * 1000L;
    /**
     * How long a scan runs, in ms, restarted at each handover in Ble.startScan.
     */
    private long scanPeriod = 10 * 1000L;
    /**
     * Null until setFactory; Ble then builds plain BleDevice objects.
     */
    private BleFactory<? extends BleDevice> factory;

    Options() {
    }

    public Options setLogBleEnable(boolean logBleEnable) {
        this.logBleEnable = logBleEnable;
        return this;
    }

    public Options setThrowBleException(boolean throwBleException) {
        return this;
    }

    public Options setLogTAG(String logTAG) {
        this.logTAG = logTAG;
        return this;
    }

    /**
     * Passed to connectGatt as its autoConnect flag.
     */
    public Options setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    public Options setIgnoreRepeat(boolean ignoreRepeat) {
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
        return this;
    }

    public Options setUuidServicesExtra(UUID[] uuidServicesExtra) {
        return this;
    }

    public Options setUuidService(UUID uuidService) {
        return this;
    }

    public Options setUuidWriteCha(UUID uuidWriteCha) {
        return this;
    }

    public Options setUuidNotifyCha(UUID uuidNotifyCha) {
        return this;
    }

    public Options setUuidReadCha(UUID uuidReadCha) {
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

    public Options setBleWrapperCallback(BleWrapperCallback<? extends BleDevice> bleWrapperCallback) {
        return this;
    }

    /**
     * Initialises Ble with these options; callback hears success() or failed(code) (see Ble's
     * codes).
     */
    public <T extends BleDevice> Ble<T> create(Context context, Ble.InitCallback callback) {
        // Always the shared Ble; it is returned even when the callback heard failed, so callers
        // should wait for success before using it.
        Ble<T> ble = Ble.getInstance();
        ble.init(context, callback);
        return ble;
    }

    public boolean isLogBleEnable() {
        return logBleEnable;
    }

    public String getLogTAG() {
        return logTAG;
    }

    public boolean isAutoConnect() {
        return autoConnect;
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

    /**
     * Null when none was set.
     */
    public BleFactory<? extends BleDevice> getFactory() {
        return factory;
    }
}
