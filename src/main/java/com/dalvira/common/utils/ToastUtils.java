/*
 * Shows short toast messages.
 */
package com.dalvira.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /** Shows the text as a short toast. */
    public static void mytoast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
