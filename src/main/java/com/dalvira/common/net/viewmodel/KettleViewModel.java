/*
 * Sends one command to a device: the deviceId and a JSON string go as fields deviceId and data to
 * CommonRepository.postData through the inherited request. That request uses the same false, true,
 * null arguments as the other ViewModels, and the outcome comes back through the caller's
 * callback.
 */
package com.dalvira.common.net.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.common.net.CommonRepository;

import java.util.HashMap;
import java.util.Map;

public class KettleViewModel extends CommonViewModel {

    public KettleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the device a command, json being its fields (e.g. {"wifi_rssi":2}).
     */
    public void postData(String deviceId, String json, ObserverCallback<String> observerCallback) {
        // json is put into the map as a plain string and is never parsed or checked here. A
        // malformed string therefore only fails on the server.
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("deviceId", deviceId);
        hashtable.put("data", json);
        request(false, true, null, CommonRepository.getInstance().postData(hashtable), observerCallback);
    }
}
