/*
 * Shows the reset prompt for a device that a scanned tag reported as bound, using the extras
 * passed by NfcHintActivity. Resetting unbinds the device by MAC and moves on to NfcWifActivity
 * with the network extras. Exiting returns to AdddeviceActivityCopy. initData stores the extras
 * before wiring the buttons, and both click handlers read those fields.
 */
package com.dalvira.common.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityReseatbundBinding;
import com.dalvira.common.manager.AnalyticsBaseUtils;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public class NfcResetActivity extends BaseActivity<ActivityReseatbundBinding, DeviceViewModel> {

    private String producttype,productname;
    private String ssid, pwd,mac;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reseatbund;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        producttype = getIntent().getStringExtra("producttype");
        productname = getIntent().getStringExtra("productname");
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");
        mac = getIntent().getStringExtra("mac");
        binding.resetname.setText(productname);
        // The product image is only replaced when a product type was passed.
        if (!TextUtils.isEmpty(producttype)) {
            binding.imageprocut.setImageResource(DeviceManager.getInstance().getDalviraDeviceBean(producttype).getResetProductImg());
        }

        binding.tvresetdevice.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // The analytics event is sent before the unbind request, so it is logged even if
                // the request fails.
                AnalyticsBaseUtils.getInstance().eventFor_reset_device(producttype);

                unbindDevice(mac);
            }
        });
        binding.tvexitsetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NfcResetActivity.this, AdddeviceActivityCopy.class);
                // CLEAR_TOP removes the setup screens stacked above an existing
                // AdddeviceActivityCopy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }





    private void unbindDevice(String mac) {

        // The MAC is lowercased before the request. On success, ssid and pwd are forwarded to
        // NfcWifActivity and this screen closes. On failure, the server message is toasted and the
        // user can retry.
        viewModel.unbindDevice(mac.toLowerCase(), new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                Intent intent = new Intent(NfcResetActivity.this, NfcWifActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("productname",productname);
                intent.putExtra("producttype",producttype);
                intent.putExtra("ssid",ssid);
                intent.putExtra("pwd",pwd);
                startActivity(intent);
                finish();
            }

            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from a child screen is passed back to this screen's caller before
        // it closes.
        if(resultCode == 200){
            Intent resultIntent = new Intent();
            setResult(200,resultIntent);
            finish();
        }
    }
}
