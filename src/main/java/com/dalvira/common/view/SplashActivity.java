/*
 * Serves as the launcher screen and stays open only long enough to choose the next one.
 */
package com.dalvira.common.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.databinding.ActivitySplashBinding;

/**
 * Launcher: a stored token opens the main screen, otherwise the welcome screen.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, CommonViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing token and an empty token both count as signed out, because the default value
        // is empty.
        if (TextUtils.isEmpty(DalviraUtils.getSp().getString("usertoken", ""))) {
            ARouter.getInstance().build("/module_base/aty/readesign").navigation(this);
        } else {
            ARouter.getInstance().build("/app/aty/main").navigation(this);
        }
        // The splash screen closes after navigating, so back from the next screen does not return
        // to it.
        finish();
    }
}
