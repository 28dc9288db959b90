package com.dalvira.bluetooth.blelibrary;

import com.dalvira.bluetooth.blelibrary.ble.callback.wrapper.BleWrapperCallback;

/**
 * The app's wrapper callback (set in ApplicationClass). The screens react through their own
 * callbacks.
 */
public class DalviraBleWrapperCallback extends BleWrapperCallback<DalviraDevice> {
}
