/*
 * Listener for one write; onWriteFailed gets GATT_REQUEST_FAILED when the write could not start,
 * otherwise the GATT status the stack reported.
 */
package com.dalvira.bluetooth.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * Hears the outcome of one write (Ble.writeByUuid). Called on the main thread.
 */
public abstract class BleWriteCallback<T extends BleDevice> {

    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);

    public void onWriteFailed(T device, int failedCode) {
    }
}
