/*
 * Sets the name of a newly added device. The save button sends the trimmed name to DeviceViewModel
 * and returns to the main screen only on success, which shows the new name when it reloads the
 * list. A failure shows the server's message and keeps the screen open. Back skips saving and goes
 * to the main screen all the same.
 */
package com.dalvira.common.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivitySavenameBinding;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * Names the device just added (extra "deviceid"), then goes back to the main screen and its device
 * list. Back goes there too, keeping the device's default name.
 */
public class SavenameActivity extends BaseActivity<ActivitySavenameBinding, DeviceViewModel> {
    private String deviceid;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_savename;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        deviceid = getIntent().getStringExtra("deviceid");
        binding.tvsavename.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Spaces at both ends are removed. An empty name is still sent and left for the
                // server to accept or refuse.
                String name = binding.edsavename.getText().toString().trim();
                viewModel.changeDeviceName(name, deviceid, new ObserverCallback<String>() {
                    @Override
                    public void success(String result) {
                        // Returns only after the server confirms the name, so the main screen's
                        // reload on resume already shows it.
                        toMain();
                    }

                    @Override
                    public void failure(ResponseExcetion responseExcetion) {
                        ToastUtils.showShort(responseExcetion.getMsg());
                    }
                });
            }
        });
    }

    private void toMain() {
        // NEW_TASK with CLEAR_TOP brings back an existing main screen and closes every setup
        // screen above it.
        ARouter.getInstance().build("/app/aty/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the earlier setup steps. The device keeps the name it already
        // has.
        toMain();
    }
}
