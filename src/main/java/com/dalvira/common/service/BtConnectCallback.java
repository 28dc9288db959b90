/*
 * One-method listener handed the BleDevice that the connection step finished with.
 */
package com.dalvira.common.service;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * Told by BtManager.connectDevice once the device is connected and its notifications are on.
 */
public interface BtConnectCallback {

    void getState(BleDevice device);
}
