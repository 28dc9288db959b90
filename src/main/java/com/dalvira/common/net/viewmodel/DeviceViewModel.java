/*
 * Wraps the device calls of the CommonRepository singleton for screens that hold this ViewModel.
 * Each method puts its arguments into a new HashMap under the field names the server expects. It
 * then passes the repository call and the caller's ObserverCallback to the inherited request,
 * always with the leading arguments false, true and null. No state is kept here, and every answer
 * or error reaches the screen only through its callback. Adding a Wi-Fi module needs an order:
 * getDeviceToken first, then toBindDevice with that token. Bluetooth-only devices go through
 * bindBluetooth instead.
 */
package com.dalvira.common.net.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.common.contreal.ConnectBean;
import com.dalvira.common.contreal.DevicebundBean;
import com.dalvira.common.contreal.DeviceinfoBean;
import com.dalvira.common.contreal.DeviceinfomessageBean;
import com.dalvira.common.contreal.OtauodateinfoBean;
import com.dalvira.common.contreal.DevicelistBean;
import com.dalvira.common.net.CommonRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceViewModel extends CommonViewModel {

    public DeviceViewModel(@NonNull Application application) {
        super(application);
    }

    // ---- adding, naming, reset ----

    /**
     * The product catalogue.
     */
    public void getProduct(ObserverCallback<List<DeviceinfoBean>> observerCallback) {
        // No map is built here, because the catalogue call takes no fields; getDeviceList and
        // getDeviceToken follow the same form.
        request(false, true, null, CommonRepository.getInstance().getProduct(), observerCallback);
    }

    /**
     * Whether the device may be added: fails with 703 when another account has it bound.
     */
    public void isBind(String mac, ObserverCallback<DevicebundBean> observerCallback) {
        // The MAC goes to the server as the caller passed it, with no format check. A null value
        // is still put, since HashMap accepts null values.
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("mac", mac);
        request(false, true, null, CommonRepository.getInstance().isBind(hashtable), observerCallback);
    }

    /**
     * Binds a Bluetooth-only device to the account.
     */
    public void bindBluetooth(String mac, ObserverCallback<ConnectBean> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("mac", mac);
        request(false, true, null, CommonRepository.getInstance().bindBluetooth(hashtable), observerCallback);
    }

    /**
     * A new token the Wi-Fi module registers with; binding under it waits for that.
     */
    public void getDeviceToken(ObserverCallback<String> observerCallback) {
        request(false, true, null, CommonRepository.getInstance().getDeviceToken(), observerCallback);
    }

    /**
     * Binds the module that registered with token: fails with 704 until it has.
     */
    public void toBindDevice(String token, String ssid, String zoneOffset, ObserverCallback<ConnectBean> observerCallback) {
        // All three fields travel in one map. zoneOffset is the caller's string, sent unchanged,
        // so its format is whatever the screen builds.
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("token", token);
        hashtable.put("ssid", ssid);
        hashtable.put("zoneOffset", zoneOffset);
        request(false, true, null, CommonRepository.getInstance().toBindDevice(hashtable), observerCallback);
    }

    /**
     * Unbinds the device with this MAC from whichever account has it (the device was reset).
     */
    public void unbindDevice(String mac, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("mac", mac);
        request(false, true, null, CommonRepository.getInstance().unbindDevice(hashtable), observerCallback);
    }

    /**
     * The new name is sent under the key nickName, the same key updateUserName uses for the
     * account. deviceId selects which bound device is renamed.
     */
    public void changeDeviceName(String name, String deviceId, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("nickName", name);
        hashtable.put("deviceId", deviceId);
        request(false, true, null, CommonRepository.getInstance().changeDeviceName(hashtable), observerCallback);
    }

    // ---- device centre ----

    /**
     * The device's firmware version and, when there is one, the newer release.
     */
    public void getOtaInfo(String deviceId, ObserverCallback<OtauodateinfoBean> observerCallback) {
        // Like the three methods below it, this sends only the deviceId, built by deviceMap. The
        // device is named by its id, not its MAC.
        request(false, true, null, CommonRepository.getInstance().getOtaInfo(deviceMap(deviceId)), observerCallback);
    }

    /**
     * Starts the device's update to the newer release.
     */
    public void otaUpdate(String deviceId, ObserverCallback<String> observerCallback) {
        // The callback only reports whether the start request was accepted. Progress of the update
        // is not followed here.
        request(false, true, null, CommonRepository.getInstance().otaUpdate(deviceMap(deviceId)), observerCallback);
    }

    /**
     * The device's Wi-Fi name, MAC and Bluetooth name.
     */
    public void getDeviceInfo(String deviceId, ObserverCallback<DeviceinfomessageBean> observerCallback) {
        request(false, true, null, CommonRepository.getInstance().getDeviceInfo(deviceMap(deviceId)), observerCallback);
    }

    /**
     * The device's last reported Wi-Fi signal (dBm).
     */
    public void getWifiStrong(String deviceId, ObserverCallback<Integer> observerCallback) {
        // The callback's Integer is the value as stored by the server; it is not refreshed by this
        // call.
        request(false, true, null, CommonRepository.getInstance().getWifiStrong(deviceMap(deviceId)), observerCallback);
    }

    /**
     * A new single-entry map is made on every call, so two requests never share or overwrite one
     * another's fields.
     */
    private static Map<String, Object> deviceMap(String deviceId) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("deviceId", deviceId);
        return hashtable;
    }

    /**
     * The account's bound devices (the main screen's list).
     */
    public void getDeviceList(ObserverCallback<List<DevicelistBean>> observerCallback) {
        request(false, true, null, CommonRepository.getInstance().getDeviceList(), observerCallback);
    }
}
