/*
 * Runs the change-password form with an old field (changeolepass) and a new field (changenewpass).
 * Text watchers enable the confirm button only while both fields are non-empty. On confirm,
 * onClick checks for empty or identical values, then changepass sends both passwords, hashed with
 * MD5Util.md5Password, through viewModel.resetPwd. Success stores the new hash under "password" in
 * shared preferences and closes the screen. Failure shows the server message under the old field.
 * Eye icons toggle masking for each field, and the forgot link opens ForgotpassActivity with the
 * current user name.
 */
package com.dalvira.common.view.userinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityChangepasswordBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;
import com.dalvira.common.utils.MD5Util;

public class ChangepasswordActivity extends BaseActivity<ActivityChangepasswordBinding, UserViewModel> implements View.OnClickListener {
    private SharedPreferences sharedPreferences;
    /**
     * Editor on DalviraUtils.getSp(), created in initData and used only after a successful reset.
     */
    private SharedPreferences.Editor editor;
    /**
     * Each flag tracks whether its field currently shows plain text; false means the next tap on
     * that eye reveals the text.
     */
    private boolean newPasswordShown = false;
    private boolean oldPasswordShown = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_changepassword;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.imgtoforgot.setImageResource(R.mipmap.ic_arrow_go);
        binding.imgtoforgot.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));

        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.homebg2));
        sharedPreferences = DalviraUtils.getSp();
        editor = sharedPreferences.edit();
        binding.eyesopenchange.setOnClickListener(this);
        binding.eyesopenchange1.setOnClickListener(this);
        binding.changeconfirm.setOnClickListener(this);
        binding.toforgot.setOnClickListener(this);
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


        binding.changeolepass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the old field clears its red line and hides its message. Clearing the
                // field resets the line colour but leaves any message as it is. In both cases
                // confirm is enabled only when the new field is also non-empty.
                if (!TextUtils.isEmpty(s)) {
                    binding.changepasstline1.setBackgroundResource(R.color.huise3);
                    binding.changepassttoast.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(binding.changenewpass.getText())) {
                        binding.changeconfirm.setBackground(getResources().getDrawable(R.drawable.greenshape));
                        binding.changeconfirm.setEnabled(true);
                    } else {
                        binding.changeconfirm.setBackground(getResources().getDrawable(R.drawable.huiseshape));
                        binding.changeconfirm.setEnabled(false);
                    }
                } else {
                    binding.changepasstline1.setBackgroundResource(R.color.huise3);
                    binding.changeconfirm.setBackground(getResources().getDrawable(R.drawable.huiseshape));
                    binding.changeconfirm.setEnabled(false);
                }
            }
        });

        binding.changenewpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the old-field watcher, clearing the second line and message, so the
                // button state is the same whichever field is edited last.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(binding.changeolepass.getText())) {
                        binding.changeconfirm.setBackground(getResources().getDrawable(R.drawable.greenshape));
                        binding.changeconfirm.setEnabled(true);
                    } else {
                        binding.changeconfirm.setBackground(getResources().getDrawable(R.drawable.huiseshape));
                        binding.changeconfirm.setEnabled(false);
                    }
                    binding.changepasstline2.setBackgroundResource(R.color.huise3);
                    binding.changepassttoast2.setVisibility(View.GONE);
                } else {
                    binding.changepasstline2.setBackgroundResource(R.color.huise3);
                    binding.changeconfirm.setBackground(getResources().getDrawable(R.drawable.huiseshape));
                    binding.changeconfirm.setEnabled(false);
                }
            }
        });
    }

    /**
     * Both fields are hashed before sending, so the server receives only MD5Util.md5Password
     * output.
     */
    private void changepass() {
        viewModel.resetPwd(
                MD5Util.md5Password(binding.changeolepass.getText().toString()),
                MD5Util.md5Password(binding.changenewpass.getText().toString()), new ObserverCallback<String>() {
                    @Override
                    public void success(String s) {
                        ToastUtils.showShort(getString(R.string.changepasswordsuccessfully));
                        // The hash is recomputed from the field's current text. commit writes
                        // synchronously, so the value is saved before finish.
                        editor.putString("password", MD5Util.md5Password(binding.changenewpass.getText().toString()));
                        editor.commit();
                        finish();

                    }

                    @Override
                    public void failure(ResponseExcetion re) {
                        // The confirm button was disabled before the request and is not re-enabled
                        // here. Typing in either field re-runs a watcher and enables it again.
                        binding.changepassttoast.setVisibility(View.VISIBLE);
                        binding.changepasstline1.setBackgroundResource(R.color.red);
                        binding.changepassttoast.setText(re.getMsg());
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // resource ids are not constants in a library module, so no switch
        int id = v.getId();
        if (id == R.id.changeconfirm) {
            // Checks run in order: an empty old field marks the first line, an empty new field
            // marks the second, and equal texts mark the second with R.string.inputagreen. For
            // example, old "abc" and new "abc" show that error and send nothing.
            if (binding.changeolepass.getText() == null || binding.changeolepass.getText().toString().length() == 0) {
                binding.changepassttoast.setVisibility(View.VISIBLE);
                binding.changepasstline1.setBackgroundResource(R.color.red);
                binding.changepassttoast.setText(R.string.inputnicknamenull);
            } else {
                if (binding.changenewpass.getText() == null || binding.changenewpass.getText().toString().length() == 0) {
                    binding.changepassttoast2.setVisibility(View.VISIBLE);
                    binding.changepasstline2.setBackgroundResource(R.color.red);
                    binding.changepassttoast2.setText(R.string.inputnicknamenull);
                } else {
                    if (binding.changenewpass.getText().toString().equals(binding.changeolepass.getText().toString())) {
                        binding.changepassttoast2.setVisibility(View.VISIBLE);
                        binding.changepasstline2.setBackgroundResource(R.color.red);
                        binding.changepassttoast2.setText(R.string.inputagreen);
                    } else {
                        // Disabling the button blocks a second submit while the request is
                        // pending.
                        binding.changeconfirm.setEnabled(false);
                        changepass();
                    }
                }
            }
        } else if (id == R.id.eyesopenchange1) {
            if (oldPasswordShown) {
                oldPasswordShown = false;
                binding.eyesopenchange1.setImageResource(R.mipmap.btn_eye_off);
                binding.changeolepass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                oldPasswordShown = true;
                binding.eyesopenchange1.setImageResource(R.mipmap.btn_eye_on);
                binding.changeolepass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end after the transformation swap.
            binding.changeolepass.setSelection(binding.changeolepass.getText().length());
        } else if (id == R.id.eyesopenchange) {
            if (newPasswordShown) {
                newPasswordShown = false;
                binding.eyesopenchange.setImageResource(R.mipmap.btn_eye_off);
                binding.changenewpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                newPasswordShown = true;
                binding.eyesopenchange.setImageResource(R.mipmap.btn_eye_on);
                binding.changenewpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            binding.changenewpass.setSelection(binding.changenewpass.getText().length());
        } else if (id == R.id.toforgot) {
            Intent intent = new Intent(this, ForgotpassActivity.class);
            // Passes DalviraUtils.getUserName() under the extra key "uesrcount".
            intent.putExtra("uesrcount", DalviraUtils.getUserName());
            startActivity(intent);
        }
    }
}
