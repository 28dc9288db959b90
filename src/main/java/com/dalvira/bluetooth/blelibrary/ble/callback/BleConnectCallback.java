/*
 * Base for connection listeners; only onConnectionChanged must be written, the rest default to
 * doing nothing. Ble calls them on the main thread after changing the device's state.
 */
package com.dalvira.bluetooth.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * Hears one connection (Ble.connect): every change of the device's connection state, the services
 * found once connected, then onReady when the device can be used. Called on the main thread.
 */
public abstract class BleConnectCallback<T extends BleDevice> {

    public abstract void onConnectionChanged(T device);

    public void onConnectCancel(T device) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onReady(T device) {
    }

    public void onConnectFailed(T device, int errorCode) {
    }
}
