/*
 * Listener for scans; only onLeScan is required. A callback that takes over a running scan gets no
 * onStart, and one it was taken from still hears onStop at the end.
 */
package com.dalvira.bluetooth.blelibrary.ble.callback;

import android.bluetooth.BluetoothDevice;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * Hears one scan (Ble.startScan): every advertisement found, with the raw advertising record, and
 * the scan's start, stop (timeout or Ble.stopScan) and failure. Called on the main thread.
 */
public abstract class BleScanCallback<T extends BleDevice> {

    public abstract void onLeScan(T device, BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }
}
