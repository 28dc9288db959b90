package com.dalvira.common.manager;

import com.blankj.utilcode.util.TimeUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.utils.ZoneUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that sends custom non-fatal exceptions to Crashlytics, with the details packed into
 * the message as JSON.
 */
public class FirebaseCrashBaseUtils {
    private static volatile FirebaseCrashBaseUtils sInstance;
    private boolean openCrash = false;
    private Gson mGson;

    private FirebaseCrashBaseUtils() {
        mGson = new Gson();
    }

    /**
     * Double-checked locking. The volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static FirebaseCrashBaseUtils getInstance() {
        if (sInstance == null) {
            synchronized (FirebaseCrashBaseUtils.class) {
                if (sInstance == null) {
                    sInstance = new FirebaseCrashBaseUtils();
                }
            }
        }
        return sInstance;
    }


    /***
     * 上报自定义异常
     * @param pId 产品id
     * @param ssid wifi名称
     * @param desc 描述
     */
    public void recordException(String pId, String ssid, String desc) {
        Map<String, String> fMap = new HashMap<>();
        //设置用户名称
        FirebaseCrashlytics.getInstance().setCustomKey("user_name", DalviraUtils.getUserName());
        fMap.put("username", DalviraUtils.getUserName());
        fMap.put("product_id", pId);
        fMap.put("time", TimeUtils.getNowString());
        fMap.put("platform", "Android");
        fMap.put("desc", desc);
        fMap.put("wifi", ZoneUtils.getFrequency(ssid));
        // The map becomes the exception message as a JSON object, so key order is not fixed. The
        // report is non-fatal and nothing is thrown.
        FirebaseCrashlytics.getInstance().recordException(new Exception(mGson.toJson(fMap)));

    }


}
