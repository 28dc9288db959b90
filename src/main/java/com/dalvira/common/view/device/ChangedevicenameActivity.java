/*
 * Lets the user rename one device. The screen pre-fills an input with the name from the launching
 * Intent and checks it as the user types and again when the title bar's right button is pressed.
 * Empty input or input over 128 characters turns the underline red and shows a message, and no
 * request is made. Valid input is sent through DeviceViewModel. On success a DevicenameEvent
 * carrying the new text is posted on EventBus and the screen closes; on failure the server's
 * message is shown and the screen stays open.
 */
package com.dalvira.common.view.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityChangedevicenameBinding;
import com.dalvira.common.event.DevicenameEvent;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

import org.greenrobot.eventbus.EventBus;

public class ChangedevicenameActivity extends BaseActivity<ActivityChangedevicenameBinding, DeviceViewModel> {
    /**
     * Read from the "deviceid" Intent extra in initData and sent with every rename request.
     */
    private String deviceid;
    private String devicename;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_changedevicename;
    }

    @Override
    public int initVariableId() {
        // Binds the DeviceViewModel to the layout's viewModel variable.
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

            @SingleClick
            @Override
            public void onRightClick(View v) {
                // Only a name of 1 to 128 characters reaches changenickpost. A 130-character name
                // gets the length message, and an empty field gets the "input null" message; both
                // leave the screen open with a red underline.
                if (binding.eddevicename.getText().toString() != null && binding.eddevicename.getText().toString().length() > 0) {
                    if (binding.eddevicename.getText().toString().length() > 128) {
                        binding.tvchangedeviceline.setBackgroundResource(R.color.red);
                        binding.changedevicenametoast.setVisibility(View.VISIBLE);
                        binding.changedevicenametoast.setText(getResources().getString(R.string.nicknamelengh));
                    } else {
                        changenickpost();
                    }
                } else {
                    binding.changedevicenametoast.setVisibility(View.VISIBLE);
                    binding.tvchangedeviceline.setBackgroundResource(R.color.red);
                    binding.changedevicenametoast.setText(getResources().getString(R.string.inputnicknamenull));
                }

            }
        });

        // Both extras may be absent; a null name leaves the field empty and skips the cursor
        // placement below.
        deviceid = getIntent().getStringExtra("deviceid");
        devicename = getIntent().getStringExtra("nickname");
        binding.eddevicename.setText(devicename);
        if (!TextUtils.isEmpty(devicename)) {
            // Puts the cursor after the pre-filled name so typing appends to it.
            binding.eddevicename.setSelection(devicename.length());
        }
        binding.eddevicename.setFocusable(true);
        binding.eddevicename.setFocusableInTouchMode(true);
        // Focus is enabled explicitly before requestFocus so the field becomes the focused view as
        // the screen opens.
        binding.eddevicename.requestFocus();

        binding.eddevicename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field only resets the underline to grey and leaves any visible
                // message. Only input of 1 to 128 characters hides the message.
                if (!TextUtils.isEmpty(s)) {//不为空
                    if (binding.eddevicename.getText().toString().length() > 128) {
                        binding.tvchangedeviceline.setBackgroundResource(R.color.red);
                        binding.changedevicenametoast.setVisibility(View.VISIBLE);
                        binding.changedevicenametoast.setText(getResources().getString(R.string.nicknamelengh));
                    } else {
                        binding.tvchangedeviceline.setBackgroundResource(R.color.huise3);
                        binding.changedevicenametoast.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvchangedeviceline.setBackgroundResource(R.color.huise3);
                }

            }
        });
    }

    /**
     * 设备命名
     */
    private void changenickpost() {
        // The name and deviceid go to the view model; the callback runs once the request succeeds
        // or fails.
        viewModel.changeDeviceName(binding.eddevicename.getText().toString(), deviceid, new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                // The event's name is read from the field again when the callback runs, so
                // subscribers get the field's text at that moment.
                EventBus.getDefault().post(new DevicenameEvent(binding.eddevicename.getText().toString()));

                finish();
            }

            @Override
            public void failure(ResponseExcetion e) {
                // Shows the server's message under the field in the same style as the local
                // checks.
                binding.tvchangedeviceline.setBackgroundResource(R.color.red);
                binding.changedevicenametoast.setVisibility(View.VISIBLE);
                binding.changedevicenametoast.setText(e.getMsg());
            }
        });
    }
}
