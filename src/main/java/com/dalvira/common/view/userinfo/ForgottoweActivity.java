/*
 * Shows the screen reached after a password-reset email has been requested, with the account name
 * taken from the launching intent. A 60-second CountDownTimer keeps the resend button disabled and
 * shows the remaining seconds on it. Pressing resend asks the view model for a new FORGET_PASSWORD
 * code and restarts the countdown on success. The other button clears the stored token and
 * password, logs the user out, closes every open activity and opens the login screen. The timer
 * starts in initData and is cancelled in onDestroy, so its callbacks only run while the view
 * binding is alive.
 */
package com.dalvira.common.view.userinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityForgottoweBinding;
import com.dalvira.common.manager.UserManager;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.SignupViewModel;

/**
 * Reuses SignupViewModel, whose getCode request drives the resend flow.
 */
public class ForgottoweActivity extends BaseActivity<ActivityForgottoweBinding, SignupViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forgottowe;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Both values come from intent extras set by the caller; username is displayed and sent again
     * on every resend.
     */
    private String username;
    private String emailcode;

    @Override
    public void initData() {
        super.initData();
        username = getIntent().getStringExtra("username");
        emailcode = getIntent().getStringExtra("emailcode");
        binding.forgotname2.setText(username);
        // The countdown starts at once because an email has just been sent, and only onFinish
        // enables the button again.
        timer.start();
        binding.resendemail.setEnabled(false);
        //重新发送验证码
        binding.resendemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendemailcode();
            }
        });

        binding.alreadyresendemail.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Clears the token and password with a synchronous commit before logout, so the
                // login screen cannot reuse them.
                SharedPreferences.Editor editor = DalviraUtils.getSpEdit();
                editor.putString("usertoken", "");
                editor.putString("password", "");
                editor.commit();
                UserManager.logout();
                // Every activity is finished first, so the login screen opened next is the only
                // one left on the back stack.
                ActivityUtils.finishAllActivities();
                Intent intent = new Intent(ForgottoweActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void sendemailcode() {
        // The "FORGET_PASSWORD" purpose string selects a reset code rather than a signup code for
        // the same username.
        viewModel.getCode(username, "FORGET_PASSWORD", new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                timer.start();
                binding.resendemail.setEnabled(false);
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // Codes 600 and 409 only re-enable the button; any other failure also shows the
                // server message as a toast.
                if (responseExcetion.getCode() == 600) {
                    binding.resendemail.setEnabled(true);
                } else if (responseExcetion.getCode() == 409) {
                    binding.resendemail.setEnabled(true);
                } else {
                    ToastUtils.showShort(responseExcetion.getMsg());
                    binding.resendemail.setEnabled(true);
                }
            }
        });
    }

    /**
     * Runs 60000 ms with 1000 ms ticks; integer division floors the seconds, so 42500 ms left
     * shows as "(42s)".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            binding.resendemail.setText(getString(R.string.Resendemail) + "(" + millisUntilFinished / 1000 + "s)");
            // A grey background marks the waiting state, and onFinish switches it back to orange.
            binding.resendemail.setBackground(getResources().getDrawable(R.drawable.huiseshape));
        }

        @Override
        public void onFinish() {
            binding.resendemail.setEnabled(true);
            binding.resendemail.setText(getString(R.string.Resendemail));
            binding.resendemail.setBackground(getResources().getDrawable(R.drawable.orangeshape));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the binding after the activity is gone.
        timer.cancel();
    }
}
