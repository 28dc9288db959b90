package com.dalvira.bluetooth.blelibrary.ble.callback.wrapper;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * The type Options.setBleWrapperCallback takes. The library tells it of nothing: the callers
 * react through the callbacks they pass on each call.
 */
public abstract class BleWrapperCallback<T extends BleDevice> {
}
