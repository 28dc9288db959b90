/*
 * Holds two rows, each opening a web-page activity: ryprivacy starts PrivacyActivity and ryterms
 * starts TermsActivity. The title bar's back button closes the screen. No extras go to either page
 * and nothing is read back, so both pages must work with no input.
 */
package com.dalvira.common.view.usercenter;

import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.databinding.ActivityPrivacysetBinding;
import com.dalvira.common.view.web.PrivacyActivity;
import com.dalvira.common.view.web.TermsActivity;

/**
 * The user centre's legal row: one row opens the privacy policy, the other the terms of use.
 */
public class PrivacysetActivity extends BaseActivity<ActivityPrivacysetBinding, CommonViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacyset;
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

            @Override
            public void onRightClick(View view) {

            }
        });
        // startActivity(Class) is not an Android Activity method. It comes through the
        // BaseActivity chain, which takes a class instead of an Intent.
        binding.ryprivacy.setOnClickListener(v -> startActivity(PrivacyActivity.class));
        binding.ryterms.setOnClickListener(v -> startActivity(TermsActivity.class));
    }
}
