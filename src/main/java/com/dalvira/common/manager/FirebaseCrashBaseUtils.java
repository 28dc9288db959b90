/*
 * Reports handled problems to Firebase Crashlytics as non-fatal exceptions, but only after
 * setOpenCrash(true) and when the build channel equals the literal "线上". recordException gathers
 * the user name, product id, current time, platform, description and the value
 * ZoneUtils.getFrequency returns for the ssid into a map. It serializes that map to JSON with Gson
 * and uses the JSON as the exception message.
 */
package com.dalvira.common.manager;

import com.blankj.utilcode.util.TimeUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.utils.DalviraBaseUtils;
import com.dalvira.common.utils.ZoneUtils;

import java.util.HashMap;

public class FirebaseCrashBaseUtils {
    private volatile static FirebaseCrashBaseUtils sInstance;
    private boolean                            openCrash = false;
    private Gson mGson = new Gson();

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

    public void setOpenCrash(boolean open) {
        openCrash = open;
    }

    private FirebaseCrashBaseUtils() {
    }

    public void recordException(String pId,String ssid , String desc) {
        // When either condition fails, the call does nothing, and the report is not kept for
        // later.
        if(openCrash && "线上".equals(DalviraBaseUtils.getChannel())) {
            HashMap<String , String> map = new HashMap<>();
            // Also set as a Crashlytics custom key, so later reports carry the user name too.
            FirebaseCrashlytics.getInstance().setCustomKey("user_name", DalviraUtils.getUserName());
            map.put("username", DalviraUtils.getUserName());
            map.put("product_id", pId);
            map.put("time", TimeUtils.getNowString());
            map.put("platform", "Android");
            map.put("desc", desc);
            map.put("wifi", ZoneUtils.getFrequency(ssid));
            FirebaseCrashlytics.getInstance().recordException(new Exception(mGson.toJson(map)));
        }
    }



}
