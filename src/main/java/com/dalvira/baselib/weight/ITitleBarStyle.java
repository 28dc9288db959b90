package com.dalvira.baselib.weight;

import android.content.Context;

/**
 * Look of every TitleBar: TitleBar.setDefaultStyle sets one for the whole app.
 */
public interface ITitleBarStyle {
    /**
     * The right-hand text's colour.
     */
    int getRightColor(Context context);
}
