/*
 * Both init calls must run before any screen opens. DalviraUtils, ToastUtils and CommonViewModel
 * reach the app through Utils.getApp(), and navigation by path goes through ARouter.
 */
package com.dalvira.baselib.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

/**
 * Base set-up every screen relies on: the utilities' app context (preferences, toasts) and the
 * route table.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ARouter.init(this);
    }
}
