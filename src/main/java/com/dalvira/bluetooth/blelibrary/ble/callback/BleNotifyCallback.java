/*
 * Listener for one characteristic: onNotifySuccess or onNotifyFailed arrive posted to the main
 * thread once the descriptor write ends, while onChanged is called directly and must not assume
 * the main thread.
 */
package com.dalvira.bluetooth.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * Hears one characteristic's notifications (Ble.enableNotifyByUuid). onChanged runs on the thread
 * the notification arrives on, with the characteristic's value set to the notified bytes.
 */
public abstract class BleNotifyCallback<T extends BleDevice> {

    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }

    public void onNotifyFailed(T device, int failedCode) {
    }
}
