/*
 * Sends a feature request typed by the user. The title bar's right button calls requestpost, which
 * passes the trimmed text of edrequest to viewModel.requestFeature. The ObserverCallback then
 * either shows the sent message and finishes, or shows the server's message and leaves the text in
 * place for another try. Nothing is checked locally before sending.
 */
package com.dalvira.common.view.usercenter;

import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityRequestBinding;
import com.dalvira.common.net.viewmodel.OtherViewModel;
import com.dalvira.common.utils.ToastUtils;

/**
 * Request a feature: the user describes it and the title bar's right button sends it to the
 * server. Sent, the screen thanks the user and closes; refused, it shows the server's message and
 * stays.
 */
public class RequestActivity extends BaseActivity<ActivityRequestBinding, OtherViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_request;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            // Sending is bound to the right title-bar button only. @SingleClick from the app's aop
            // package is applied to this handler.
            @SingleClick
            @Override
            public void onRightClick(View view) {
                requestpost();
            }
        });
    }

    private void requestpost() {
        // trim drops leading and trailing spaces and newlines. An empty field is sent as "", and
        // any refusal comes back through failure.
        viewModel.requestFeature(binding.edrequest.getText().toString().trim(), new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                // The toast uses this activity as context and is shown before finish, so it still
                // appears once the screen has closed.
                ToastUtils.mytoast(RequestActivity.this, getString(R.string.web_request_sent));
                finish();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // The screen stays open with the typed text intact, so the user can change it and
                // press send again.
                ToastUtils.mytoast(RequestActivity.this, responseExcetion.getMsg());
            }
        });
    }
}
