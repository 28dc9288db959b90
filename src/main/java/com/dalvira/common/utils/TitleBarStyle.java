/*
 * Supplies the title bar's right-hand text colour.
 */
package com.dalvira.common.utils;

import android.content.Context;

import com.dalvira.baselib.weight.ITitleBarStyle;

/**
 * The app's title bar look, set once at start with TitleBar.setDefaultStyle: the base white bar
 * with a dark title, and the app's orange for the right-hand text.
 */
public class TitleBarStyle implements ITitleBarStyle {
    @Override
    public int getRightColor(Context context) {
        // An ARGB value with alpha 0xFF, so the colour is fully opaque.
        return 0xFFFF7A1A;
    }
}
