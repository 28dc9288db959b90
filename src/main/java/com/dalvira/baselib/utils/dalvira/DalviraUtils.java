/*
 * Every call reads through Utils.getApp(), so BaseApplication must have run Utils.init first. The
 * same "myshared" file also holds "usertoken" and "language".
 */
package com.dalvira.baselib.utils.dalvira;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's preferences file "myshared" and the signed-in user's names kept in it.
 */
public class DalviraUtils {
    private static final String SP_NAME = "myshared";

    public static SharedPreferences getSp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new editor each call: chain the puts and end with apply() or commit().
     */
    public static SharedPreferences.Editor getSpEdit() {
        return getSp().edit();
    }

    /**
     * Both names default to "" when nothing is stored, never to null.
     */
    public static String getUserName() {
        return getSp().getString("username", "");
    }

    public static String getNickName() {
        return getSp().getString("nickname", "");
    }
}
