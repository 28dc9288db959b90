/*
 * Models a peripheral as a mutable record that Ble caches per address and updates in place, so
 * callers holding it see its state change. Identity rests on the address alone: equals and
 * hashCode use nothing else, so the address must not change while the object is in a set or used
 * as a map key. The Parcel form writes address, name, state and extras in that order; the scan
 * record stays behind.
 */
package com.dalvira.bluetooth.blelibrary.ble.model;

import android.bluetooth.BluetoothProfile;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One BLE peripheral as the library sees it: address, advertised name, connection state and
 * free-form extras (put/get). Parcelable, extras included, so it can travel in an Intent. Two
 * devices are equal when their addresses are (the scan screens' duplicate checks).
 */
public class BleDevice implements Parcelable {
    /**
     * Equal to BluetoothProfile's state values, so platform states and these compare directly.
     */
    public static final int DISCONNECT = BluetoothProfile.STATE_DISCONNECTED;
    public static final int CONNECTING = BluetoothProfile.STATE_CONNECTING;
    public static final int CONNECTED = BluetoothProfile.STATE_CONNECTED;

    private String bleAddress;
    private String bleName;
    /**
     * Starts as DISCONNECT; Ble sets it when a link opens, comes up or is lost.
     */
    private int connectionState = DISCONNECT;
    /**
     * Values must be ones a Parcel can write (String, Integer, Parcelable such as BluetoothDevice,
     * ...).
     */
    private final HashMap<String, Object> extras = new HashMap<>();
    /**
     * The last parsed advertising record; not parcelled.
     */
    private ScanRecord scanRecord;

    public BleDevice(String address, String name) {
        this.bleAddress = address;
        this.bleName = name;
    }

    protected BleDevice(Parcel in) {
        bleAddress = in.readString();
        bleName = in.readString();
        connectionState = in.readInt();
        // Needs the class loader so Parcelable values among the extras can be rebuilt; the read
        // order must match writeToParcel.
        in.readMap(extras, BleDevice.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bleAddress);
        dest.writeString(bleName);
        dest.writeInt(connectionState);
        // writeMap throws at runtime on a value that Parcel cannot write.
        dest.writeMap(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    /**
     * DISCONNECT (0), CONNECTING (1) or CONNECTED (2).
     */
    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    public void put(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * The extra stored under key, typed as the caller assigns it; null when absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) extras.get(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BleDevice)) return false;
        String other = ((BleDevice) o).bleAddress;
        // Two null addresses count as equal, matching hashCode's 0 for null.
        return bleAddress == null ? other == null : bleAddress.equals(other);
    }

    @Override
    public int hashCode() {
        return bleAddress == null ? 0 : bleAddress.hashCode();
    }
}
