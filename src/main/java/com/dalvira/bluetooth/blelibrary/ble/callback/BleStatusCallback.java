/*
 * Called only for the final on and off states, never for intermediate ones.
 */
package com.dalvira.bluetooth.blelibrary.ble.callback;

/**
 * Told when the phone's Bluetooth turns on or off (Ble.setBleStatusCallback).
 */
public interface BleStatusCallback {

    void onBluetoothStatusChanged(boolean isOn);
}
