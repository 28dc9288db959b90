/*
 * Error-level logging only; callers pass their own tag.
 */
package com.dalvira.baselib.utils;

import android.util.Log;

/**
 * App log, written to logcat.
 */
public class DalviraLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
