package com.dalvira.common.view.login;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.CheckNet;
import com.dalvira.common.databinding.ActivityReadesignCopyBinding;

/**
 * Entry screen with two choices: the sign-up link opens SignupActivity and the login link opens
 * LoginActivity.
 */
public class ReadesignActivityCopy extends BaseActivity<ActivityReadesignCopyBinding, CommonViewModel> {
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_readesign_copy;
    }

    /**
     * The layout must declare a variable named viewModel, since the view model is bound to it.
     */
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The top margin keeps the content clear of the status bar, which is made transparent
        // below.
        super.initData();

//        加入状态栏高度的间隙
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
//        显示状态栏
        BarUtils.setStatusBarVisibility(this, true);
//        设置状态栏背景色为透明
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.touming));
//        状态栏内容设置为浅色，即白色字
        BarUtils.setStatusBarLightMode(this, false);
        if ("crownful".equals("dalvira")) {
            binding.tvHint.setVisibility(View.VISIBLE);
        }

        binding.tvreadsign.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @Override
            public void onClick(View v) {
                startActivity(SignupActivity.class);
            }
        });
        binding.tvreadlogin.setOnClickListener(new View.OnClickListener() {
            @CheckNet
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
            }
        });
    }
}
