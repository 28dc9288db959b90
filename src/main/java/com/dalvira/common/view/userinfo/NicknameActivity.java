/*
 * Lets the user change their nickname and saves it only after the server accepts it. initData
 * fills the field with DalviraUtils.getNickName(), focuses it, and wires the title bar: the left
 * button closes the screen and the right button checks the length, then calls changenickpost. A
 * text watcher applies the same 128-character check while the user types. changenickpost sends the
 * text through the view model, and the result decides whether the screen closes or stays open
 * showing the server's message. Validation and server errors share one error state: a red
 * underline plus the message view below the field.
 */
package com.dalvira.common.view.userinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityNicknameBinding;
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * Edits the nickname; the server must accept it before it is stored locally and the screen closes.
 */
public class NicknameActivity extends BaseActivity<ActivityNicknameBinding, UserViewModel> {
    /**
     * Assigned in initData and used only in the success callback, so it is set before any request
     * can start.
     */
    private SharedPreferences.Editor editor;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_nickname;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.ednickname.setText(DalviraUtils.getNickName());
        // Places the cursor after the current nickname.
        binding.ednickname.setSelection(DalviraUtils.getNickName().length());
        // Makes the field focusable by key and touch, then gives it focus when the screen opens.
        binding.ednickname.setFocusable(true);
        binding.ednickname.setFocusableInTouchMode(true);
        binding.ednickname.requestFocus();
        editor = DalviraUtils.getSpEdit();
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // Closes without sending or saving anything typed.
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @SingleClick
            @Override
            public void onRightClick(View view) {
                // Empty input and input over 128 characters are rejected here without a request;
                // exactly 128 characters is allowed.
                if (binding.ednickname.getText().toString() != null && binding.ednickname.getText().toString().length() > 0){
                    // For example, 129 characters turns the underline red and shows the length
                    // message, and no request is sent.
                    if (binding.ednickname.getText().toString().length() > 128){
                        binding.tvchangenickline.setBackgroundResource(R.color.red);
                        binding.changenicknametoast.setVisibility(View.VISIBLE);
                        binding.changenicknametoast.setText(getResources().getString(R.string.nicknamelengh));
                    }else {
                        changenickpost();
                    }
                }else {
                    // Reached for an empty field; the same red underline and message view are used
                    // with the empty-input text.
                    binding.changenicknametoast.setVisibility(View.VISIBLE);
                    binding.tvchangenickline.setBackgroundResource(R.color.red);
                    binding.changenicknametoast.setText(getResources().getString(R.string.inputnicknamenull));
                }
            }
        });

        binding.ednickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same 128-character limit is checked as the user types. Clearing the field
                // only resets the underline, so a message already shown stays visible.
                if (!TextUtils.isEmpty(s)){
                    if (binding.ednickname.getText().toString().length() > 128){
                        binding.tvchangenickline.setBackgroundResource(R.color.red);
                        binding.changenicknametoast.setVisibility(View.VISIBLE);
                        binding.changenicknametoast.setText(getResources().getString(R.string.nicknamelengh));
                    }else {
                        // Back within the limit, the grey underline returns and the message is
                        // hidden, which also clears a server error shown earlier.
                        binding.tvchangenickline.setBackgroundResource(R.color.huise3);
                        binding.changenicknametoast.setVisibility(View.GONE);
                    }
                }else {
                    // An empty field is not flagged while typing; the empty case is reported only
                    // when the right button is pressed.
                    binding.tvchangenickline.setBackgroundResource(R.color.huise3);
                }

            }
        });
    }

    private void changenickpost(){
        // Read once into a local variable, which the anonymous callback can capture because the
        // variable is effectively final.
        String nickname = binding.ednickname.getText().toString();
        viewModel.updateUserName(nickname, new ObserverCallback<String>() {
            @Override
            public void success(String s) {
                // The local copy is updated only after the server accepts the name, using the
                // name that was sent.
                editor.putString("nickname", nickname);
                // commit writes synchronously, so the new value is stored before finish runs; its
                // boolean result is not checked.
                editor.commit();
                finish();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // On failure the screen stays open and the server's message is shown under the
                // field.
                binding.tvchangenickline.setBackgroundResource(R.color.red);
                binding.changenicknametoast.setVisibility(View.VISIBLE);
                // The message text comes from the exception the view model passes to failure.
                binding.changenicknametoast.setText(responseExcetion.getMsg());
            }
        });
    }
}
