package com.dalvira.bluetooth.blelibrary.ble.callback.wrapper;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * Set once with Options.setBleWrapperCallback; the library tells it of every scan, connect and
 * notify event, besides the callback the caller passed for that call. Every method does nothing
 * here; subclasses override what they need.
 */
public abstract class BleWrapperCallback<T extends BleDevice> {

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLeScan(T device, int rssi, byte[] scanRecord) {
    }

    public void onScanFailed(int errorCode) {
    }

    public void onConnectionChanged(T device) {
    }

    public void onConnectFailed(T device, int errorCode) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onReady(T device) {
    }

    public void onChanged(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onNotifySuccess(T device) {
    }

    public void onNotifyFailed(T device, int failedCode) {
    }
}
