/*
 * Continues setup for a device that is still bound to another account. The reset button unbinds
 * the device by its lower-case MAC. It then opens Bluetooth setup or the Wi-Fi list, depending on
 * the product's network configuration type, and waits for a result. A result code of 200 from
 * either route is passed on to this screen's own caller, which then closes. Exit goes back to the
 * add-device screen.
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
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityReseatbundBinding;
import com.dalvira.common.manager.AnalyticsBaseUtils;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * A device found by the scan is bound to another account (703). Resetting unbinds it there and goes
 * on with the setup route its product takes; exit starts adding again. Extras: bluetouchname,
 * productname, producttype, mac and device (a Bundle whose "data" is the scanned device).
 */
public class ReseatbundActivity extends BaseActivity<ActivityReseatbundBinding, DeviceViewModel> {

    private String bluetouchname, productname, producttype, mac;
    private Bundle device;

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
        bluetouchname = getIntent().getStringExtra("bluetouchname");
        productname = getIntent().getStringExtra("productname");
        producttype = getIntent().getStringExtra("producttype");
        mac = getIntent().getStringExtra("mac");
        device = getIntent().getBundleExtra("device");
        binding.resetname.setText(productname);
        // Without a product type, the reset image is left as the layout set it.
        if (!TextUtils.isEmpty(producttype)) {
            binding.imageprocut.setImageResource(DeviceManager.getInstance().getDalviraDeviceBean(producttype).getResetProductImg());
        }
        binding.tvresetdevice.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // The analytics event is sent before the unbind request, so it is recorded even
                // when unbinding fails.
                AnalyticsBaseUtils.getInstance().eventFor_reset_device(producttype);
                reset();
            }
        });
        binding.tvexitsetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReseatbundActivity.this, AdddeviceActivityCopy.class);
                // CLEAR_TOP returns to an existing add-device screen, closing the screens above
                // it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    private void reset() {
        // The MAC is lower-cased before it is sent. A null "mac" extra throws NullPointerException
        // here.
        viewModel.unbindDevice(mac.toLowerCase(), new ObserverCallback<String>() {
            @Override
            public void success(String result) {
                // The same routes as a device that was free to add.
                int model = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetConfigType();
                // Type 3 goes to Bluetooth setup and needs the scanned BleDevice stored under
                // "data" in the device bundle.
                if (model == 3) {
                    BleDevice dalviraDevice = device.getParcelable("data");
                    Intent intent = new Intent(ReseatbundActivity.this, BlueConnectActivity.class);
                    intent.putExtra("bluetouchname", mac);
                    intent.putExtra("dalviraDevice", dalviraDevice);
                    startActivityForResult(intent, 1000);
                } else if (model == 2 || model == 1) {
                    Intent intent = new Intent(ReseatbundActivity.this, WifiListActivity.class);
                    intent.putExtra("bluetouchname", bluetouchname);
                    intent.putExtra("device", device);
                    startActivityForResult(intent, 1000);
                } else {
                    ToastUtils.showShort(getString(R.string.str_config_wifi_way));
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // The server's message is shown and the device stays bound.
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 200 counts as finished setup. It is passed up so the screens below can close
        // in turn. Any other result leaves this screen open.
        if (resultCode == 200) {
            setResult(200, new Intent());
            finish();
        }
    }
}
