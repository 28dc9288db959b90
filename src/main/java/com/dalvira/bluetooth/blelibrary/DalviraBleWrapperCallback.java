package com.dalvira.bluetooth.blelibrary;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dalvira.bluetooth.blelibrary.ble.BleLog;
import com.dalvira.bluetooth.blelibrary.ble.callback.wrapper.BleWrapperCallback;

/**
 * The app's wrapper callback (set in ApplicationClass): logs every scan, connect and notify event
 * through BleLog. The screens react through their own callbacks.
 */
public class DalviraBleWrapperCallback extends BleWrapperCallback<DalviraDevice> {
    private static final String TAG = "DalviraBleWrapperCallback";

    @Override
    public void onStart() {
        BleLog.d(TAG, "onStart: scan started");
    }

    @Override
    public void onStop() {
        BleLog.d(TAG, "onStop: scan stopped");
    }

    @Override
    public void onLeScan(DalviraDevice device, int rssi, byte[] scanRecord) {
        BleLog.d(TAG, "onLeScan: " + device.getBleName() + " " + device.getBleAddress() + " rssi " + rssi);
    }

    @Override
    public void onScanFailed(int errorCode) {
        BleLog.e(TAG, "onScanFailed: " + errorCode);
    }

    @Override
    public void onConnectionChanged(DalviraDevice device) {
        BleLog.d(TAG, "onConnectionChanged: " + device.getBleAddress() + " state " + device.getConnectionState());
    }

    @Override
    public void onConnectFailed(DalviraDevice device, int errorCode) {
        BleLog.e(TAG, "onConnectFailed: " + device.getBleAddress() + " " + errorCode);
    }

    @Override
    public void onServicesDiscovered(DalviraDevice device, BluetoothGatt gatt) {
        BleLog.d(TAG, "onServicesDiscovered: " + device.getBleAddress() + " " + gatt.getServices().size() + " services");
    }

    @Override
    public void onReady(DalviraDevice device) {
        BleLog.d(TAG, "onReady: " + device.getBleAddress());
    }

    @Override
    public void onChanged(DalviraDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        BleLog.d(TAG, "onChanged: " + device.getBleAddress() + " " + characteristic.getUuid()
                + " " + (value == null ? 0 : value.length) + " bytes");
    }

    @Override
    public void onNotifySuccess(DalviraDevice device) {
        BleLog.d(TAG, "onNotifySuccess: " + device.getBleAddress());
    }

    @Override
    public void onNotifyFailed(DalviraDevice device, int failedCode) {
        BleLog.e(TAG, "onNotifyFailed: " + device.getBleAddress() + " " + failedCode);
    }
}
