/*
 * Reads the app's own package data through PackageManager: the version name, a CHANNEL meta-data
 * value mapped to a display label, and whether the build is debuggable. The label with a build
 * suffix combines that mapping with the debuggable check. The plain label reads the package
 * through the ApplicationClass singleton instead of a passed context.
 */
package com.dalvira.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvira.common.ApplicationClass;

public class DalviraBaseUtils {
    /**
     * Returns the versionName of the calling package, or an empty string when the package lookup
     * throws NameNotFoundException.
     */
    public static String getVersion(Context context){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;

        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * Maps CHANNEL to a label, then adds a suffix: debuggable builds get DEBUG, and other builds
     * get RELEASE unless the label is the production one, which becomes empty. For example,
     * devData on a debug build gives 开发DEBUG, and releaseData on a release build gives an empty
     * string.
     */
    public static String getChannelFromAndroidManifest(Context context){
        String channel = "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
           if(ai!=null){
               if(ai.metaData!=null){
                   channel = ai.metaData.getString("CHANNEL");
                   if("devData".equals(channel)){
                       channel = "开发";
                   } else if("devTestData".equals(channel)){
                       channel = "测试";
                   } else if("releaseData".equals(channel)){
                       channel = "线上";
                   }
               }
           }
        } catch (PackageManager.NameNotFoundException e) {
            channel = "";
        }
        if(isApkInDebug(context)){
            channel += "DEBUG";
        }else if (!"线上".equals(channel)) {
            channel += "RELEASE";
        } else {
            channel = "";
        }
        return channel;
    }
    /**
     * Same mapping without any build suffix; unmapped values are returned unchanged, and the value
     * may be null when the meta-data has no CHANNEL key.
     */
    public static String getChannel(){
        String channel = "";
        try {
            ApplicationInfo ai = ApplicationClass.getApplication().getPackageManager().getApplicationInfo(ApplicationClass.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            if(ai!=null){
                if(ai.metaData!=null){
                    channel = ai.metaData.getString("CHANNEL");
                    if("devData".equals(channel)){
                        channel = "开发";
                    } else if("devTestData".equals(channel)){
                        channel = "测试";
                    } else if("releaseData".equals(channel)){
                        channel = "线上";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            channel = "";
        }
        return channel;
    }
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit; any exception reads as not debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
