// Stand-in for com.hjq.bar.OnTitleBarListener (com.hjq:titlebar, the View-parameter API).
package com.hjq.bar;

import android.view.View;

/**
 * Clicks on a title bar's left, title and right parts.
 */
public interface OnTitleBarListener {
    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
