/*
 * Switches the status bar icons between dark and light on Android 6.0 (API 23) and newer.
 */
package com.dalvira.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The status bar's icon colour.
 */
public class StatusBarUtil {

    /**
     * dark: dark icons for a light page (API 23 and up); otherwise light icons.
     */
    public static void setStatusBarMode2(Activity activity, boolean dark) {
        // Below API 23 the light-status-bar flag does not exist, so the call does nothing there. A
        // null activity also does nothing.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read and only the light-status-bar bit is changed, so other UI
        // flags such as fullscreen stay as they were.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
