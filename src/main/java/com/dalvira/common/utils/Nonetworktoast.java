/*
 * Shows a short toast with the app's no-network string.
 */
package com.dalvira.common.utils;

import android.content.Context;

import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.common.R;

public class Nonetworktoast {
    public static void shownonet(Context context){
        ToastUtils.showShort(context.getString(R.string.nonetworking));
    }
}
