/*
 * Extends the library's device with four strings that the app fills in after a scan, and carries
 * them through a Parcel after the base fields. The Parcel constructor and writeToParcel must read
 * and write in the same order, base fields first, so a new field has to go in at the same place in
 * both.
 */
package com.dalvira.bluetooth.blelibrary;

import android.os.Parcel;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * The app's scanned device (made by the factory ApplicationClass sets): a BleDevice plus what the
 * add-device screens fill in from the product list. Those fields travel in the Parcel too.
 */
public class DalviraDevice extends BleDevice {
    private String deviceboothname;
    private String bluemac;
    private String devicemode;
    private String devicepic;

    public DalviraDevice(String address, String name) {
        super(address, name);
    }

    /**
     * Reads the base fields through BleDevice first, then the four strings in the order
     * writeToParcel wrote them; a field that was null comes back null.
     */
    protected DalviraDevice(Parcel in) {
        super(in);
        deviceboothname = in.readString();
        bluemac = in.readString();
        devicemode = in.readString();
        devicepic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(deviceboothname);
        dest.writeString(bluemac);
        dest.writeString(devicemode);
        dest.writeString(devicepic);
    }

    /**
     * Hides BleDevice.CREATOR, so unparcelling finds this one and rebuilds a DalviraDevice with
     * its four fields; without it the inherited CREATOR would build a plain BleDevice.
     */
    public static final Creator<DalviraDevice> CREATOR = new Creator<DalviraDevice>() {
        @Override
        public DalviraDevice createFromParcel(Parcel in) {
            return new DalviraDevice(in);
        }

        @Override
        public DalviraDevice[] newArray(int size) {
            return new DalviraDevice[size];
        }
    };

    /**
     * The Bluetooth name as shown in the scanned-device list.
     */
    public String getDeviceboothname() {
        return deviceboothname;
    }

    public void setDeviceboothname(String deviceboothname) {
        this.deviceboothname = deviceboothname;
    }

    /**
     * The 12-character MAC suffix of the name, compared with the bound devices' names.
     */
    public String getBluemac() {
        return bluemac;
    }

    public void setBluemac(String bluemac) {
        this.bluemac = bluemac;
    }

    /**
     * The matched product's name.
     */
    public String getDevicemode() {
        return devicemode;
    }

    public void setDevicemode(String devicemode) {
        this.devicemode = devicemode;
    }

    /**
     * The matched product's picture URL.
     */
    public String getDevicepic() {
        return devicepic;
    }

    public void setDevicepic(String devicepic) {
        this.devicepic = devicepic;
    }
}
