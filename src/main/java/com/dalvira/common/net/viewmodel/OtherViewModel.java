/*
 * Handles the feature-request form and the paged feature log. Each method turns its arguments into
 * a field map and hands the repository call to the inherited request. getLogList uses a different
 * request overload that takes a LoadService instead of the usual false, true, null arguments.
 */
package com.dalvira.common.net.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.common.contreal.LoglsitBean;
import com.dalvira.common.net.CommonRepository;
import com.kingja.loadsir.core.LoadService;

import java.util.HashMap;
import java.util.Map;

public class OtherViewModel extends CommonViewModel {

    public OtherViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the signed-in user's feature request (the text they typed).
     */
    public void requestFeature(String content, ObserverCallback<String> observerCallback) {
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("content", content);
        request(false, true, null, CommonRepository.getInstance().requestFeature(hashtable), observerCallback);
    }

    /**
     * A page of the feature logs of versionNumber and older; loadService (may be null) shows the
     * list's error page on failure.
     */
    public void getLogList(String versionNumber, int size, int current, LoadService loadService, ObserverCallback<LoglsitBean> observerCallback) {
        // size and current go into the map as boxed Integers. The caller keeps track of which page
        // to ask for next.
        Map<String, Object> hashtable = new HashMap<>();
        hashtable.put("versionNumber", versionNumber);
        hashtable.put("size", size);
        hashtable.put("current", current);
        // Only this method passes a LoadService to request; every other method in these ViewModels
        // uses the three-argument form.
        request(loadService, CommonRepository.getInstance().getLogList(hashtable), observerCallback);
    }
}
