/*
 * Shows a waiting screen while a device reached via NFC is bound, then opens ConnectedActivity
 * with tag "1" on success or "4" on failure. initData reads the product and network extras, starts
 * the timeout timer and sends the first bind request. A 704 answer queues message 1 on mHandler,
 * whose handler sends the request again. The callbacks, the timer and the handler navigate only
 * while this activity is on top, and each path that opens a result screen cancels the timer.
 * onDestroy clears pending messages and nulls both fields, which the failure callback and onFinish
 * check before use.
 */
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
     * Read once from the launching intent in initData; devicetoken and ssid go into every bind
     * request, and producttype goes to each result screen.
     */
    private String producttype,productname,devicetoken,ssid;
    /**
     * Counts retries after 704 answers and is never reset, so the limit of 10 covers the
     * activity's whole life.
     */
    private int bindRetries=0;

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

        // The NFC animation is optional; with an empty or null string the animation view is left
        // unchanged.
        String nfcAnimJson = DeviceManager.getInstance().getDalviraAnimalBean().getNfcConnectAnimJson();
        if (!TextUtils.isEmpty(nfcAnimJson)) {
            binding.animationLoad.setAnimation(nfcAnimJson);
        }

        producttype=getIntent().getStringExtra("producttype");
        productname=getIntent().getStringExtra("productname");
        devicetoken=getIntent().getStringExtra("token");
        ssid=getIntent().getStringExtra("ssid");

        // Timeout for the whole binding, every retry included; if it runs out first, onFinish
        // shows the failure screen.
        timer.setstarttimer(60000,1000);
        timer.start();

        registdevicepost();
    }

    private void registdevicepost(){
        // The zone offset is read at each attempt, so a retry sends the offset current at that
        // moment.
        viewModel.toBindDevice(devicetoken, ssid, ZoneUtils.getZoneOffset(), new ObserverCallback<ConnectBean>() {
            @Override
            public void success(ConnectBean connectBean) {
                // If another screen is in front, the success result is dropped and the timer keeps
                // running.
                Activity top = ActivityUtils.getTopActivity();
                if (top instanceof NfcConnectActivity){
                    Intent intent =new Intent(NfcConnectActivity.this,ConnectedActivity.class);
                    intent.putExtra("tag","1");//成功
                    intent.putExtra("producttype",producttype);
                    if (!TextUtils.isEmpty(producttype)) {
                        // The event carries the server's deviceId as text, so id 42 becomes "42".
                        EventBusUtil.post(new ZoneInitEvent(producttype, connectBean.getDeviceId()+""));
                    }
                    if ("crownful".equals("dalvira")) {
                        intent.putExtra("deviceid", connectBean.getId() + "");
                    } else {
                        intent.putExtra("deviceid", connectBean.getDeviceId() + "");
                    }
                    timer.cancel();
                    startActivityForResult(intent,1005);
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                // A retry is queued only while mHandler exists; once onFinish or onDestroy has
                // nulled it, a 704 answer schedules nothing.
                if (responseExcetion.getCode()==704){//配网超时的话延迟后重新调用接口

                    Log.d("connectdevice", "onResponse:----------- ");


                    if (mHandler!=null){
                        //这里发送一个消息,set延迟时间为5000ms
                        mHandler.sendEmptyMessageDelayed(1,5000);
                    }


                }

                // These codes end the callback without a result screen: 704 waits for the queued
                // retry, while 401, 605 and 606 get no handling here, so this screen stays until
                // the timer runs out.
                if (responseExcetion.getCode() == 401||
                        responseExcetion.getCode()==605||
                        responseExcetion.getCode()==606||
                        responseExcetion.getCode()==704){
                    return;
                } else {
                    Activity top = ActivityUtils.getTopActivity();
                    if (top instanceof NfcConnectActivity) {
                        Intent intent = new Intent(NfcConnectActivity.this, ConnectedActivity.class);
                        intent.putExtra("tag", "4");//失败
                        intent.putExtra("producttype", producttype);
                        timer.cancel();
                        startActivityForResult(intent,1000);
                    }
                }
            }
        });
    }


    /**
     * onTick is empty; only the end of the countdown has an effect.
     */
    private MyCountDownTimer timer=new MyCountDownTimer() {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (timer!=null){
                timer.cancel();
            }
            if (mHandler!=null) {
                mHandler.removeMessages(1);
                // A 704 answer still in flight then queues no retry after the timeout.
                mHandler = null;
            }

            // Unlike the other failure paths, this one uses startActivity with no request code.
            Activity top = ActivityUtils.getTopActivity();
            if (top instanceof NfcConnectActivity) {
                Intent intent = new Intent(NfcConnectActivity.this, ConnectedActivity.class);
                intent.putExtra("tag", "4");//失败
                intent.putExtra("producttype", producttype);
                startActivity(intent);
            }
        }
    };

    /**
     * Created by the no-argument constructor during field initialization, so it handles messages
     * on the thread that builds the activity.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Worked count: the first request plus ten retries, and the eleventh 704 ends
                    // here in failure. With 5000 ms before each message that is at least 55 s of
                    // delay, close to the 60000 ms timer, so either path may report failure first.
                    if (bindRetries<10) {
                        registdevicepost();
                        bindRetries++;
                        Log.d("connectdevice", "onResponse:******** "+bindRetries);
                    }else {
                        Activity top = ActivityUtils.getTopActivity();
                        if (top instanceof NfcConnectActivity) {
                            Intent intent = new Intent(NfcConnectActivity.this, ConnectedActivity.class);
                            intent.putExtra("tag", "4");//失败
                            intent.putExtra("producttype", producttype);
                            timer.cancel();
                            startActivityForResult(intent,1000);

                        }
                    }
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all messages and nulling the handler stops any queued retry.
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
        // Cancelled here so the countdown does not outlive the activity.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }
    /**
     * Empty on purpose of the code: the back key cannot close this screen while binding runs.
     */
    @Override
    public void onBackPressed() {

    }
}
