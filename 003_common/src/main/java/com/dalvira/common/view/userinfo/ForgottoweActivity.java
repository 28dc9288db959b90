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
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityForgottoweBinding;
import com.dalvira.common.manager.UserManager;
import com.dalvira.common.utils.ToastUtils;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.SignupViewModel;

public class ForgottoweActivity extends BaseActivity<ActivityForgottoweBinding, SignupViewModel> {
    private String username, emailcode;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forgottowe;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        username = getIntent().getStringExtra("username");
        emailcode = getIntent().getStringExtra("emailcode");
        binding.forgotname2.setText(username);
        // The cooldown starts on entry, so resend stays disabled for the first 60 seconds.
        timer.start();
        binding.resendemail.setEnabled(false);
        binding.resendemail.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                sendemailcode();
            }
        });

        // Clears the stored token and password before logging out, then closes every activity and
        // opens login, so login is left as the only screen.
        binding.alreadyresendemail.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = DalviraUtils.getSpEdit();
                editor.putString("usertoken", "");
                editor.putString("password", "");
                editor.commit();
                UserManager.logout();
                ActivityUtils.finishAllActivities();
                Intent intent = new Intent(ForgottoweActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    private void sendemailcode(){
        viewModel.getCode(username, "FORGET_PASSWORD", new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                // A successful resend restarts the full 60-second cooldown; a failure re-enables
                // the button at once.
                timer.start();
                binding.resendemail.setEnabled(false);
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // Codes 600 and 409 only re-enable the resend button; any other failure also shows
                // the server message as a toast.
                if (responseExcetion.getCode() == 600){
                    binding.resendemail.setEnabled(true);
                }else if (responseExcetion.getCode() == 409){
                    binding.resendemail.setEnabled(true);
                }else {
                    ToastUtils.mytoast(ForgottoweActivity.this, responseExcetion.getMsg());
                    binding.resendemail.setEnabled(true);
                }
            }
        });
    }


    // 60-second cooldown before the e-mail can be resent
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42500 ms left shows "(42s)".
            binding.resendemail.setText(getString(R.string.Resendemail) + "(" + millisUntilFinished / 1000 + "s)");
            binding.resendemail.setBackground(getResources().getDrawable(R.drawable.huiseshape));
        }

        @Override
        public void onFinish() {
            // Only the end of the countdown re-enables the button and restores its orange
            // background.
            binding.resendemail.setEnabled(true);
            binding.resendemail.setText(getString(R.string.Resendemail));
            binding.resendemail.setBackground(getResources().getDrawable(R.drawable.orangeshape));

        }
    };

}
