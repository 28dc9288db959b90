package com.dalvira.common.view.login;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.CheckNet;
import com.dalvira.common.databinding.ActivityReadesignBinding;

@Route(path = "/module_base/aty/readesign")
public class ReadesignActivity extends BaseActivity<ActivityReadesignBinding, CommonViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_readesign;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.touming));
        BarUtils.setStatusBarLightMode(this, false);
        if ("crownful".equals("medcursor")) {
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
