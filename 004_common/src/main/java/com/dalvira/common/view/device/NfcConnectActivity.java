package com.dalvira.common.view.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.eventbus.EventBusUtil;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.contreal.ConnectBean;
import com.dalvira.common.databinding.ActivityNfcConnectBinding;
import com.dalvira.common.event.ZoneInitEvent;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.MyCountDownTimer;
import com.dalvira.common.utils.ZoneUtils;

/**
 * 从nfc从来时， 设备连接中页面
 */
public class NfcConnectActivity extends BaseActivity<ActivityNfcConnectBinding, DeviceViewModel> {

    /**
     * Token and ssid come from the launching intent. This screen only binds the device and has no
     * Bluetooth step.
     */
    private String producttype,devicetoken,ssid;

    private String productname;
    private int posttag=0;

    /**
     * Same retry scheme as the Bluetooth flow: after code 704, up to ten retries 5 s apart, then
     * tag "4".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if(posttag<10){
                        registdevicepost();
                        posttag++;
                        Log.d("connectdevice", "onResponse:******** "+posttag);
                    }else{
                        Activity activity = ActivityUtils.getTopActivity();
                        if(activity instanceof NfcConnectActivity){
                            Intent intent = new Intent(NfcConnectActivity.this, ConnectedActivity.class);
                            intent.putExtra("tag", "4");
                            startActivityForResult(intent, 1000);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_nfc_connect;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.touming));
        BarUtils.setStatusBarLightMode(this, true);
        String configJson = DeviceManager.getInstance().getDalviraAnimalBean().getNfcConnectAnimJson();
        // An empty animation config keeps the layout's default animation.
        if (!TextUtils.isEmpty(configJson)) {
            binding.animationLoad.setAnimation(configJson);
        }

        producttype = getIntent().getStringExtra("producttype");
        productname = getIntent().getStringExtra("productname");
        devicetoken = getIntent().getStringExtra("token");
        ssid = getIntent().getStringExtra("ssid");

        // 60 s budget. Binding starts right after, so the timeout covers it.
        timer.setstarttimer(60 * 1000, 1 * 1000);
        timer.start();
        registdevicepost();
    }

    private void registdevicepost() {
        viewModel.toBindDevice(devicetoken, ssid, ZoneUtils.getZoneOffset(), new ObserverCallback<ConnectBean>() {
            @Override
            public void success(ConnectBean userBean) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity instanceof NfcConnectActivity) {
                    Intent intent = new Intent(NfcConnectActivity.this, ConnectedActivity.class);
                    intent.putExtra("tag", "1");
                    if(!TextUtils.isEmpty(producttype)){
                        EventBusUtil.post(new ZoneInitEvent(producttype,userBean.getDeviceId()+""));
                    }
                    if("crownful".equals("crownful")){//Crownful
                        intent.putExtra("deviceid", userBean.getId()+ "");
                    }else{//其他设备
                        intent.putExtra("deviceid", userBean.getDeviceId()+ "");
                    }
                    startActivityForResult(intent, 1005);
                }
            }

            @Override
            public void failure(ResponseExcetion e) {
                if (e.getCode() ==704) {
                    Log.d("connectdevice", "onResponse:----------- ");
                    if(mHandler!=null){
                        mHandler.sendEmptyMessageDelayed(1,5*1000);
                    }
                }

                // 401, 605, 606 and 704 open no failure screen here; any other code shows tag "4".
                if(e.getCode() != 401&&e.getCode() != 605&&e.getCode() != 606&&e.getCode() != 704){
                    Activity activity = ActivityUtils.getTopActivity();
                    if(activity instanceof NfcConnectActivity){
                        Intent intent = new Intent(NfcConnectActivity.this, ConnectedActivity.class);
                        intent.putExtra("tag", "4");
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Nothing cancels this countdown on success. The top-activity check in onFinish keeps it from
     * opening a second screen once the result screen is in front.
     */
    private MyCountDownTimer timer = new MyCountDownTimer() {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if(timer != null){
                timer.cancel();
            }
            if (mHandler != null) {
                mHandler.removeMessages(1);
            }
            Activity activity = ActivityUtils.getTopActivity();
            if(activity instanceof NfcConnectActivity){
                Intent intent = new Intent(NfcConnectActivity.this, ConnectedActivity.class);
                intent.putExtra("tag", "4");
                // Started without a request code, so no result comes back to this screen from this
                // path.
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Nulled so a failure callback arriving after destruction queues no retry.
            mHandler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
