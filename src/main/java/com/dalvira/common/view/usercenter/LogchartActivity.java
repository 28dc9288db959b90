/*
 * Shows one message or log entry handed over in three extras: "tital" as the title, "data" as the
 * time text and "content" as the body. Each is set into its TextView once, in initData.
 * InboxChartActivity and PromotionFragment fill these extras from a LoglsitBean record, and the
 * back button closes the screen.
 */
package com.dalvira.common.view.usercenter;

import android.os.Bundle;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.databinding.ActivityLogchartBinding;

/**
 * One log or message: its title ("tital"), time ("data") and text ("content").
 */
public class LogchartActivity extends BaseActivity<ActivityLogchartBinding, CommonViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_logchart;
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
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        // A missing extra gives null, which TextView.setText shows as empty text, so the screen
        // opens even without all three.
        binding.tvlogtitle.setText(getIntent().getStringExtra("tital"));
        binding.tvlogdata.setText(getIntent().getStringExtra("data"));
        binding.tvlogcontent.setText(getIntent().getStringExtra("content"));
    }
}
