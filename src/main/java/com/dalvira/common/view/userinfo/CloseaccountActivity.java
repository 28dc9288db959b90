/*
 * Lets a signed-in user close their account after confirming an email verification code. initData
 * reads the user name and token from the launching intent, wires the views, then opens shared
 * preferences. The send button asks the view model for a CLOSE_ACCOUNT email code, starts a
 * one-minute cooldown and shows a bottom sheet naming the masked address. The confirm button
 * passes the typed code to the close call; on success the stored login fields are blanked, a
 * logout event is posted and the screen finishes. Request failures appear under the input or as a
 * toast.
 */
package com.dalvira.common.view.userinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityCloseaccountBinding;
import com.dalvira.common.event.OutloginEvent;
import com.dalvira.common.net.viewmodel.UserViewModel;

import org.greenrobot.eventbus.EventBus;

public class CloseaccountActivity extends BaseActivity<ActivityCloseaccountBinding, UserViewModel> {

    /**
     * Shown in closename; showdialog masks the text of that view, not this field directly.
     */
    private String name;
    private String usertoken;
    private EditText closecode;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_closeaccount;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // If the "username" extra is missing, the name view stays blank and showdialog later
        // returns without showing anything.
        name = getIntent().getStringExtra("username");
        usertoken = getIntent().getStringExtra("usertoken");
        initView();
        // The editor is created after initView, which works because it is only used inside the
        // close callback, after a user tap.
        sharedPreferences = DalviraUtils.getSp();
        editor = sharedPreferences.edit();
    }

    private void initView() {
        closecode = (EditText) findViewById(R.id.colsecode);

        closecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    binding.tvlineclosecount.setBackgroundResource(R.color.orange);
                    binding.closecounttoast.setVisibility(View.GONE);
                    binding.closecon.setBackground(getResources().getDrawable(R.drawable.redshape));
                }else{
                    binding.tvlineclosecount.setBackgroundResource(R.color.huise3);
                    binding.closecon.setBackground(getResources().getDrawable(R.drawable.huiseshape));

                }
            }
        });

        binding.closename.setText(name);
        binding.closesendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendemailcode();
            }
        });

        binding.cancleclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.closecon.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                // An empty field shows the inline error in red and makes no network call; the
                // message comes from the inputnicknamenull string.
                if (closecode.getText() == null || closecode.getText().toString().length() == 0) {
                    binding.closecounttoast.setVisibility(View.VISIBLE);
                    binding.tvlineclosecount.setBackgroundResource(R.color.red);
                    binding.closecounttoast.setText(R.string.inputnicknamenull);
                } else {
                    unregistpost();
                }


            }
        });

    }

    //倒计时
    private CountDownTimer timer = new CountDownTimer(1 * 60000, 1000) {
        // 1 * 60000 ms with 1000 ms ticks gives a one-minute cooldown; the label shows whole
        // remaining seconds, so 45500 ms left reads "45s". The button stays disabled from the send
        // success callback until onFinish.
        @Override
        public void onTick(long millisUntilFinished) {
            binding.closesendcode.setTextColor(getResources().getColor(R.color.huise4));
            binding.closesendcode.setBackground(getResources().getDrawable(R.drawable.huisestock2));
            binding.closesendcode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Re-enabling here is the only way the send button becomes usable again after a
            // successful send.
            binding.closesendcode.setEnabled(true);
            binding.closesendcode.setText(getResources().getString(R.string.Verifyemail));
            binding.closesendcode.setTextColor(getResources().getColor(R.color.orange));
            binding.closesendcode.setBackground(getResources().getDrawable(R.drawable.orangestock2));
        }
    };

    //发送验证码
    private void sendemailcode() {

        // The timer starts and the button locks only on success. A failure just shows why, so
        // the user can tap again at once.
        viewModel.authEmail("CLOSE_ACCOUNT", new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                timer.start();
                showdialog();
                binding.closesendcode.setEnabled(false);
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }

    /**
     * Builds and shows a full-width dialog at the bottom telling the user where the code was sent.
     */
    private void showdialog() {

        final AlertDialog dialog = new AlertDialog.Builder(CloseaccountActivity.this).create();

        //弹窗布局
        View view = getLayoutInflater().inflate(R.layout.signdailog, null, false);

        TextView name = (TextView) view.findViewById(R.id.dailogname);
        //获取邮箱
        String closeName = binding.closename.getText().toString();
        // With no name displayed there is nothing to mask, so no dialog appears even though the
        // code request already succeeded.
        if (TextUtils.isEmpty(closeName)) {
            return;
        }
        // Keeps the first three characters and everything from "@" to the end, with six asterisks
        // between, so the rest of the mailbox part is hidden whatever its length.
        String s = closeName.substring(0, 3) + "******" + closeName.substring(closeName.indexOf("@"), closeName.length());
        name.setText(s);

        TextView gotit = view.findViewById(R.id.tvgotit);
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView verifyclose = view.findViewById(R.id.verifyclose);
        verifyclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        //在dialog.show()后调用
        Window window = dialog.getWindow();
        // show() installs the AlertDialog's own content, so the custom view replaces it
        // afterwards; the transparent background lets the layout's own shape show, and gravity
        // plus MATCH_PARENT width pin it across the bottom.
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        //宽度铺满
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


    }

    private void unregistpost() {


        // The typed code is sent exactly as entered, without trimming.
        viewModel.close(closecode.getText().toString(), new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                // The login keys are overwritten with empty strings rather than removed, and
                // commit writes synchronously, so anything reacting to the logout event already
                // reads the cleared values.
                editor.putString("username", "");
                editor.putString("usertoken", "");
                editor.putString("password", "");
                editor.putString("nickname", "");
                editor.putString("photo", "");
                editor.commit();
                // The event is posted before finish so other screens can react to the logout while
                // this one closes.
                EventBus.getDefault().post(new OutloginEvent(1, "outlogin"));
                finish();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // Server errors reuse the same inline error line and red underline as the
                // empty-code check, showing the message returned in the response.
                binding.closecounttoast.setVisibility(View.VISIBLE);
                binding.tvlineclosecount.setBackgroundResource(R.color.red);
                binding.closecounttoast.setText(responseExcetion.getMsg());
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would keep updating the binding after destruction; setting
        // it to null makes any later pass skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
