/*
 * Runs the first step of a password reset: the user enters an account email, the input is checked,
 * and a FORGET_PASSWORD code request goes through SignupViewModel. initData wires every listener;
 * the send-code and next buttons share one validation chain (non-empty, EmailUtils.isEmail, no
 * inner whitespace via containSpace) before calling sendemailcode. Three text watchers each
 * recompute the next button's look and enabled state from the fields they read. A successful
 * request opens ForgottoweActivity, and whatever result comes back, onActivityResult closes this
 * screen.
 */
package com.dalvira.common.view.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityForgotpassBinding;
import com.dalvira.common.utils.EmailUtils;
import com.dalvira.common.view.login.SignupViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotpassActivity extends BaseActivity<ActivityForgotpassBinding, SignupViewModel> {
    /**
     * Account text handed in by the caller; read once in initData, where it prefills the username
     * field and sets the next button's starting state.
     */
    private String usercount;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forgotpass;
    }

    @Override
    public int initVariableId() {
        // Id of the layout's viewModel data-binding variable.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The extra is read under the key 'uesrcount'; if the caller put nothing there this is
        // null, and TextUtils.isEmpty below treats null and empty alike, so the next button starts
        // grey and disabled.
        usercount = getIntent().getStringExtra("uesrcount");
        binding.forgotusername.setText(usercount);
        if (!TextUtils.isEmpty(usercount)) {
            binding.nextforgot.setBackground(getDrawable(R.drawable.orangeshape));
            binding.nextforgot.setEnabled(true);
        } else {
            binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
            binding.nextforgot.setEnabled(false);

        }
        binding.forgotsendcode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (binding.forgotusername.getText() != null && binding.forgotusername.getText().toString().length() != 0) {
                    if (EmailUtils.isEmail(binding.forgotusername.getText().toString())) {
                        //判断是否含有空格
                        if (containSpace(binding.forgotusername.getText().toString().trim())) {
                            binding.passtoast3.setVisibility(View.GONE);
                            binding.counttoast3.setVisibility(View.VISIBLE);
                            binding.counttoast3.setText(R.string.countnottag);
                            binding.tvcountline3.setBackgroundResource(R.color.red);
                        } else {
                            // Disabling first stops repeated taps from firing overlapping requests
                            // while one is pending; every failure branch of sendemailcode turns
                            // the button back on.
                            binding.forgotsendcode.setEnabled(false);
                            sendemailcode();
                        }

                    } else {
                        binding.passtoast3.setVisibility(View.GONE);
                        binding.counttoast3.setVisibility(View.VISIBLE);
                        binding.counttoast3.setText(R.string.countnottag);
                        binding.tvcountline3.setBackgroundResource(R.color.red);
                    }
                } else {
                    binding.passtoast3.setVisibility(View.GONE);
                    binding.counttoast3.setVisibility(View.VISIBLE);
                    binding.counttoast3.setText(R.string.nocount);
                    binding.tvcountline3.setBackgroundResource(R.color.red);
                }
            }
        });
        // Runs the same checks as the send-code button and also requests a code, but leaves the
        // send-code button enabled; its empty-input branch also leaves passtoast3 as it was.
        binding.nextforgot.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (binding.forgotusername.getText() != null && binding.forgotusername.getText().toString().length() != 0) {
                    if (EmailUtils.isEmail(binding.forgotusername.getText().toString())) {
                        //判断是否含有空格
                        if (containSpace(binding.forgotusername.getText().toString().trim())) {
                            binding.passtoast3.setVisibility(View.GONE);
                            binding.counttoast3.setVisibility(View.VISIBLE);
                            binding.counttoast3.setText(R.string.countnottag);
                            binding.tvcountline3.setBackgroundResource(R.color.red);
                        } else {
                            sendemailcode();
                        }

                    } else {
                        binding.passtoast3.setVisibility(View.GONE);
                        binding.counttoast3.setVisibility(View.VISIBLE);
                        binding.counttoast3.setText(R.string.countnottag);
                        binding.tvcountline3.setBackgroundResource(R.color.red);
                    }
                } else {
                    binding.counttoast3.setVisibility(View.VISIBLE);
                    binding.counttoast3.setText(R.string.nocount);
                    binding.tvcountline3.setBackgroundResource(R.color.red);
                }
            }
        });
        // Only emptiness is checked here, so any typed text, valid email or not, makes the next
        // button orange and enabled; the code and password watchers below set the same button by
        // stricter rules, so its state reflects whichever field changed last.
        binding.forgotusername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    binding.nextforgot.setBackground(getDrawable(R.drawable.orangeshape));
                    binding.nextforgot.setEnabled(true);
                } else {
                    binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.nextforgot.setEnabled(false);
                }
            }
        });
        binding.forgotcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the code hides any password-side hint left by a 409 failure, and a
                // non-empty code resets the password underline from red to huise4.
                binding.passtoast3.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(s)) {
                    binding.tvpassline3.setBackgroundResource(R.color.huise4);
                    if (!TextUtils.isEmpty(binding.forgotusername.getText().toString())) {
                        if (EmailUtils.isEmail(binding.forgotusername.getText().toString())) {
                            //判断是否含有空格
                            if (containSpace(binding.forgotusername.getText().toString().trim())) {
                                // Inner whitespace here also greys out and disables the next
                                // button, whereas the click handlers only show the hint.
                                binding.passtoast3.setVisibility(View.GONE);
                                binding.counttoast3.setVisibility(View.VISIBLE);
                                binding.counttoast3.setText(R.string.countnottag);
                                binding.tvcountline3.setBackgroundResource(R.color.red);
                                binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                                binding.nextforgot.setEnabled(false);
                            } else {
                                // Green and enabled only when the account passes every check and
                                // both the code and password fields hold text; for example a valid
                                // email with the code filled but the password empty stays grey.
                                if (!TextUtils.isEmpty(binding.forgotpass.getText().toString())) {
                                    binding.nextforgot.setBackground(getDrawable(R.drawable.greenshape));
                                    binding.nextforgot.setEnabled(true);
                                } else {
                                    binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                                    binding.nextforgot.setEnabled(false);
                                }
                            }

                        } else {
                            binding.passtoast3.setVisibility(View.GONE);
                            binding.counttoast3.setVisibility(View.VISIBLE);
                            binding.counttoast3.setText(R.string.countnottag);
                            binding.tvcountline3.setBackgroundResource(R.color.red);
                            binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextforgot.setEnabled(false);
                        }
                    } else {
                        // No account text: the button goes grey and disabled but no hint is shown.
                        binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                        binding.nextforgot.setEnabled(false);
                    }

                } else {
                    binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.nextforgot.setEnabled(false);
                }
            }
        });
        binding.forgotpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the code watcher with the roles swapped: the password is the changed
                // field and forgotcode must also be non-empty, but the password hint and underline
                // are left as they were.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(binding.forgotusername.getText().toString())) {
                        if (EmailUtils.isEmail(binding.forgotusername.getText().toString())) {
                            //判断是否含有空格
                            if (containSpace(binding.forgotusername.getText().toString().trim())) {
                                binding.passtoast3.setVisibility(View.GONE);
                                binding.counttoast3.setVisibility(View.VISIBLE);
                                binding.counttoast3.setText(R.string.countnottag);
                                binding.tvcountline3.setBackgroundResource(R.color.red);
                                binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                                binding.nextforgot.setEnabled(false);
                            } else {
                                if (!TextUtils.isEmpty(binding.forgotcode.getText().toString())) {
                                    binding.nextforgot.setBackground(getDrawable(R.drawable.greenshape));
                                    binding.nextforgot.setEnabled(true);
                                } else {
                                    binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                                    binding.nextforgot.setEnabled(false);
                                }
                            }

                        } else {
                            binding.passtoast3.setVisibility(View.GONE);
                            binding.counttoast3.setVisibility(View.VISIBLE);
                            binding.counttoast3.setText(R.string.countnottag);
                            binding.tvcountline3.setBackgroundResource(R.color.red);
                            binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                            binding.nextforgot.setEnabled(false);
                        }
                    } else {
                        binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                        binding.nextforgot.setEnabled(false);
                    }

                } else {
                    binding.nextforgot.setBackground(getDrawable(R.drawable.huiseshape));
                    binding.nextforgot.setEnabled(false);
                }
            }
        });
        binding.cancleforgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });
    }

    public boolean containSpace(CharSequence input) {
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.forgotsendcode.setText(millisUntilFinished / 1000 + "s");
            binding.forgotsendcode.setTextColor(getResources().getColor(R.color.black));
            if (millisUntilFinished / 1000 == 1) {
                binding.forgotsendcode.setEnabled(true);
            }
        }

        @Override
        public void onFinish() {
            binding.forgotsendcode.setEnabled(true);
            binding.forgotsendcode.setText(getResources().getString(R.string.Verifyemail));
            binding.forgotsendcode.setTextColor(getResources().getColor(R.color.orange));
        }
    };

    private void showdialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.signdailog, null, false);
        TextView name = view.findViewById(R.id.dailogname);
        String s = binding.forgotusername.getText().toString().substring(0, 3) + "******" + binding.forgotusername.getText().toString().substring(binding.forgotusername.getText().toString().indexOf("@"), binding.forgotusername.getText().toString().length());
        name.setText(s);
        TextView gotit = view.findViewById(R.id.tvgotit);
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //获取验证码
    private void sendemailcode() {
        // Sends the trimmed account text with the FORGET_PASSWORD purpose; the result arrives
        // through the callback, which either moves on to the next screen or writes the server
        // message into the matching hint.
        viewModel.getCode(binding.forgotusername.getText().toString().trim(), "FORGET_PASSWORD", new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                Intent intent = new Intent(ForgotpassActivity.this, ForgottoweActivity.class);
                // The extra carries the field text untrimmed, while the request above used the
                // trimmed text, so outer spaces reach the next screen.
                intent.putExtra("username", binding.forgotusername.getText().toString());
                // Request code 2060 is not checked on return; onActivityResult finishes this
                // screen for any result.
                startActivityForResult(intent, 2060);
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // Code 600 and any unlisted code show the server message under the account field;
                // 409 shows it under the password field instead and hides the account hint. Each
                // branch re-enables the send-code button so the user can retry.
                if (responseExcetion.code == 600) {
                    binding.counttoast3.setVisibility(View.VISIBLE);
                    binding.counttoast3.setText(responseExcetion.getMsg());
                    binding.tvcountline3.setBackgroundResource(R.color.red);
                    binding.forgotsendcode.setEnabled(true);
                } else if (responseExcetion.code == 409) {
                    binding.passtoast3.setVisibility(View.VISIBLE);
                    binding.counttoast3.setVisibility(View.GONE);
                    binding.passtoast3.setText(responseExcetion.getMsg());
                    binding.tvpassline3.setBackgroundResource(R.color.red);
                    binding.forgotsendcode.setEnabled(true);
                } else {
                    binding.counttoast3.setVisibility(View.VISIBLE);
                    binding.counttoast3.setText(responseExcetion.getMsg());
                    binding.tvcountline3.setBackgroundResource(R.color.red);
                    binding.forgotsendcode.setEnabled(true);
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing here on any request or result code means that leaving ForgottoweActivity in
        // any way, including backing out, also closes this screen and returns to whatever opened
        // it.
        finish();
    }
}
