/*
 * Pre-authentication entry screen: the base activity inflates the layout and binds the shared view
 * model to it, then initData styles the status bar and wires two buttons to the sign-up and login
 * screens.
 */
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

public class ReadesignActivityCopy extends BaseActivity<ActivityReadesignCopyBinding, CommonViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout resource whose generated binding class is the first type argument, so the two
        // must stay matched.
        return R.layout.activity_readesign_copy;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // Pads the root by the status bar height so content starts below the bar made visible
        // next.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.touming));
        // Passing false turns light mode off, so the status bar icons are drawn light.
        BarUtils.setStatusBarLightMode(this, false);

        // The hint is only shown for the "clevast" build flavor
        if ("crownful".equals("clevast")) {
            binding.tvHint.setVisibility(View.VISIBLE);
        }

        // Sign-up button.
        binding.tvreadsign.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckNet
            public void onClick(View v) {
                startActivity(SignupActivity.class);
            }
        });
        // Login button.
        binding.tvreadlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckNet
            public void onClick(View v) {
                startActivity(LoginActivity.class);
            }
        });
    }

}
