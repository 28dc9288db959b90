/*
 * Subclasses fix the concrete BleDevice type T; create is the one method they must implement,
 * called with each scanned address and name.
 */
package com.dalvira.bluetooth.blelibrary.ble.model;

/**
 * Makes the device object the library hands to callers for a scanned address and name (set with
 * Options.setFactory).
 */
public abstract class BleFactory<T extends BleDevice> {

    public abstract T create(String address, String name);
}
