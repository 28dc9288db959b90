/*
 * Drives Wi-Fi provisioning of one BLE module. initData reads the device, SSID, password and
 * optional token from the intent, fetches a token from the server when none was passed, then
 * connects over BLE. Once the link is up, a pooled runnable hands SSID, password and token to
 * HFLink. Its onFinished starts the bind request, which a Handler repeats every 5 seconds while
 * the server answers 704. The timer, HFLink errors, the retry limit and other bind errors open
 * ConnectedActivity with tag 2, and a successful bind opens it with tag 1. The connected flag,
 * mHandler and timer are the state these paths share.
 */
package com.dalvira.common.view.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.eventbus.EventBusUtil;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.bluetooth.blelibrary.ble.BleLog;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleConnectCallback;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.bluetooth.hf.HFLink;
import com.dalvira.bluetooth.hf.LinkErrBean;
import com.dalvira.bluetooth.hf.LinkedModule;
import com.dalvira.bluetooth.hf.LinkerUtils;
import com.dalvira.bluetooth.hf.OnLinkListener;
import com.dalvira.bluetooth.hf.ThreadPoolManager;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.ConnectBean;
import com.dalvira.common.databinding.ActivityConnectDeviceBinding;
import com.dalvira.common.event.ZoneInitEvent;
import com.dalvira.common.manager.AnalyticsBaseUtils;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.manager.FirebaseCrashBaseUtils;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.MyCountDownTimer;
import com.dalvira.common.utils.ZoneUtils;

/**
 * 配网界面
 */
public class ConnectDeviceActivity extends BaseActivity<ActivityConnectDeviceBinding, DeviceViewModel> {
    private final static String TAG = "BleLinker.MainActivity";
    private String bleName;
    /**
     * Set only when the bind succeeds. The timer's onFinish reads it to skip the failure path,
     * because success does not cancel the timer.
     */
    private boolean connected = false;
    /**
     * Counts handler-driven bind retries. It is never reset, so the limit spans the whole life of
     * this screen.
     */
    private int bindRetries = 0;
    /**
     * Sent both to the module by HFLink and to the bind request. It comes from the intent extra
     * or, when that is empty, from getDeviceToken.
     */
    private String devicetoken;

    private BleDevice dalviraDevice;
    private String ssid;
    private String password;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_connect_device;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * One Ble instance serves the support check, connect and disconnect.
     */
    private Ble<BleDevice> ble= Ble.getInstance();
    @Override
    public void initData() {
        super.initData();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Without BLE support the method stops here. No extras are read, no connect is made and
        // the timer never starts, so only the cancel button leaves the screen.
        if (!checkBleProvider()) {
            return;
        }

        dalviraDevice = getIntent().getParcelableExtra("device");
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("ssidpass");
        bleName = getIntent().getStringExtra("bluename");
        devicetoken = getIntent().getStringExtra("devicetoken");
        // The animation comes from the current device's bean. An empty value falls back to a
        // bundled asset.
        String linkAnimJson = DeviceManager.getInstance().getDalviraAnimalBean().getLinkAnimJson();



            if (!TextUtils.isEmpty(linkAnimJson)) {
                binding.animationView.setAnimation(linkAnimJson);
            } else {
                // The fallback takes index 1 of the comma list, so the split yields
                // mc_linking.json.
                String getAssets = "mc_bluetooth.json,mc_linking.json,mc_loading.json";
                String[] stringArray = getAssets.split(",");
                binding.animationView.setAnimation(stringArray[1]);
        }

        // Cancel returns result 200, the same code onActivityResult forwards, so the caller sees
        // one code for a cancel and for a closed result screen.
        binding.tvcancelconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(200, intent);
                finish();
            }
        });
        Log.d("canshu", "onCreate: " + ssid + "////" + bleName);
        // A token handed over by the Wi-Fi list is used as is; otherwise it is fetched here first.
        if (!TextUtils.isEmpty(devicetoken)) {
            connectBle();
        } else {
            getdevicetokenpost();
        }
        // Started after the token or connect step has been kicked off, so the 60000 ms budget also
        // covers the token request and the BLE connect.
        timer.setstarttimer(60000, 1000);
        timer.start();
    }

    private void getdevicetokenpost() {
        // On success the token is stored before connectBle, so the later HFLink run and the bind
        // both use it. Failure does nothing here, so only the timer ends that attempt.
        viewModel.getDeviceToken(new ObserverCallback<String>() {
            @Override
            public void success(String token) {
                devicetoken=token;
                connectBle();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });
    }


    private void connectBle() {
        // Configuration starts only from onConnectionChanged with a connected state. The other
        // callbacks just log or defer to the base class.
        ble.connect(dalviraDevice, new BleConnectCallback<BleDevice>() {
            @Override
            public void onConnectionChanged(BleDevice device) {
                BleLog.e(TAG, "onConnectionChanged==" + device.getConnectionState());
                if (device.isConnected()) {
                    // HFLink configuration runs on a ThreadPoolManager thread, not inside this
                    // callback.
                    ThreadPoolManager.getInstance().execute(runnable);
                }
            }

            @Override
            public void onConnectCancel(BleDevice device) {
                super.onConnectCancel(device);
                Log.e(TAG, "onConnectCancel: "+device.getBleName() );
            }

            @Override
            public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
                super.onServicesDiscovered(device, gatt);

            }

            @Override
            public void onReady(BleDevice device) {
                super.onReady(device);
            }

            @Override
            public void onConnectFailed(BleDevice device, int errorCode) {
                super.onConnectFailed(device, errorCode);
            }
        });
    }

    /**
     * Passes SSID, password and token to the module through HFLink. onFinished is the only path
     * that moves on to binding, and onError ends the attempt at once.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            HFLink.getInstance()
                    .configBle(ConnectDeviceActivity.this, dalviraDevice, ssid, password, devicetoken,new OnLinkListener() {
                        @Override
                        public void onModuleLinked(LinkedModule module) {
                            Log.e(TAG, "HFLink onModuleLinked: "+module.getId()+"--"+module.getMac()+"--"+module.getIp());
                        }

                        @Override
                        public void onModuleLinkTimeOut() {
                        }

                        @Override
                        public void onFinished() {

                          registdevicepost();

                        }

                        @Override
                        public void onError(LinkErrBean linkErrBean) {
                            Log.e(TAG, "HFLink onError: "+linkErrBean.msg);
                            // Stops the timeout and removes any queued bind retry, so neither can
                            // open a second result screen after this one.
                            timer.cancel();
                            Activity topActivity= ActivityUtils.getTopActivity();
                            if(mHandler!=null){
                                mHandler.removeMessages(1);
                            }
                            // The result screen opens only while this activity is on top, so a
                            // failure reported after another screen is shown is dropped. The same
                            // check guards every path below.
                            if(topActivity instanceof ConnectDeviceActivity){
                                // Failure reason codes differ by path: 2 is the timeout, 3 a bind
                                // error and 4 an HFLink error. The retry limit sends a text reason
                                // instead.
                                AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"4", ZoneUtils.getFrequency(ssid));
                                FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,dalviraDevice.get("devicemac")+" HFLink onError: "+linkErrBean.msg);
                                Intent intent=new Intent(ConnectDeviceActivity.this,ConnectedActivity.class);
                                // ConnectedActivity gets tag 2 for a failure and tag 1 for a
                                // success. Request code 1000 is not checked in onActivityResult.
                                intent.putExtra("tag","2");
                                String producttype=dalviraDevice.get("producttype");
                                intent.putExtra("producttype",producttype);
                                startActivityForResult(intent,1000);
                            }
                        }

                        @Override
                        public void onProgress() {
                            Log.e(TAG, "HFLink onProgress: ");
                        }
                    });
        }
    };




    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity. Message 1 is a queued bind retry, sent by the 704 branch of registdevicepost.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // bindRetries allows at most 10 retries, so 11 bind calls in all. That is 10 or 11
                    // waits of 5 seconds, up to 55 seconds plus network time, so the 60-second
                    // timer may end the attempt first.
                    if(bindRetries<10){
                        registdevicepost();
                        bindRetries++;
                        Log.d("connectdevice", "onResponse:******** "+bindRetries );
                    }else{
                        // Out of retries: report the failure, cancel the timer so it cannot report
                        // a second time, then show the result.
                        Activity topActivity= ActivityUtils.getTopActivity();
                        if(topActivity instanceof ConnectDeviceActivity){
                            AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"mHandler posttag > 10", ZoneUtils.getFrequency(ssid));
                            FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,dalviraDevice.get("devicemac")+" mHandler posttag > 10");
                            Intent intent=new Intent(ConnectDeviceActivity.this,ConnectedActivity.class);
                            intent.putExtra("tag","2");
                            String producttype=dalviraDevice.get("producttype");
                            intent.putExtra("producttype",producttype);
                            timer.cancel();
                            startActivityForResult(intent,1000);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears queued bind retries. Nulling the field also means a later 704 answer queues
            // nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        HFLink.getInstance().releaseHFLink();
        // The module's BLE link goes too, so a connect that completes later starts no
        // configuration for this screen.
        if (dalviraDevice != null) {
            ble.disconnect(dalviraDevice);
        }

    }


    /**
     * 获取wifiSSID
     */
    public String getWifiSSID() {
        // Tries three sources in turn: the WifiInfo SSID, then the NetworkInfo extra info, then a
        // LinkerUtils lookup by network id. Each later source is used only while LinkerUtils still
        // counts the SSID as empty, and the result passes through getPureSsid. Without a connected
        // Wi-Fi network it returns an empty string.
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        String ssid = null;
        if (mWifi != null && mWifi.isConnected()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            ssid = (connectionInfo == null) ? null : connectionInfo.getSSID();

            if (LinkerUtils.isEmptySsid(ssid)) {
                ssid = mWifi.getExtraInfo();
            }

            if (LinkerUtils.isEmptySsid(ssid) && connectionInfo != null) {
                ssid = LinkerUtils.getSsid(this, connectionInfo.getNetworkId());
            }

            return LinkerUtils.getPureSsid(ssid);
        } else {
            return "";
        }
    }

    /**
     * Wraps Ble.isSupportBle. initData stops early when this returns false.
     */
    private boolean checkBleProvider() {
        if (ble.isSupportBle(this)) {
            return true;
        } else {
            return false;
        }
    }

    private void showSimpleDialog(int msgId, DialogInterface.OnClickListener listener) {
        // setCancelable(false) means back and outside touches do not close the dialog, so only OK
        // does.
        new AlertDialog.Builder(this).setMessage(msgId).setPositiveButton(android.R.string.ok, listener)
                .setCancelable(false).create().show();
    }

    private void showSimpleDialog(int msgId) {
        // A null listener means OK simply dismisses the dialog.
        showSimpleDialog(msgId, null);
    }

    private void registdevicepost() {
        // Binds the module using the token, the SSID and the zone offset from ZoneUtils. The first
        // call comes from HFLink onFinished and later ones from handler retries.
        viewModel.toBindDevice(devicetoken,ssid,ZoneUtils.getZoneOffset(),new ObserverCallback<ConnectBean>() {
            @Override
            public void success(ConnectBean result) {
                // Marks success so the timer's onFinish does nothing. Nulling mHandler keeps the
                // 704 branch from queuing more retries.
                connected = true;
                mHandler = null;
                AnalyticsBaseUtils.getInstance().eventFor_device_connection_successful(dalviraDevice.get("producttype"));
                Activity topActivity= ActivityUtils.getTopActivity();
                if(topActivity instanceof ConnectDeviceActivity){
                    Intent intent=new Intent(ConnectDeviceActivity.this,ConnectedActivity.class);
                    intent.putExtra("tag","1");
                    String producttype=dalviraDevice.get("producttype");
                    intent.putExtra("producttype",producttype);
                    if(!TextUtils.isEmpty(producttype)) {

                        // The event carries getDeviceId and is posted only when the product type
                        // is known. The result screen gets getId instead, through the deviceid
                        // extra.
                        EventBusUtil.post(new ZoneInitEvent(producttype, result.getDeviceId()+""));

                    }
                    intent.putExtra("deviceid",result.getId()+"");
                    startActivityForResult(intent,1000);
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

                // 704 is treated as not ready yet: a retry is queued 5 seconds later, and the
                // handler counts and limits it.
                if(responseExcetion.getCode()==704){
                    Log.d("connectdevice", "onResponse:----------- ");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                    }

                }
                // For 401, 605, 606 and 704 no failure screen is shown here, and apart from the
                // 704 retry those attempts end only by the timer. Any other code, for example 500,
                // reports reason 3, cancels the timer and opens the failure screen at once.
                if(responseExcetion.getCode()==401||responseExcetion.getCode()==605
                    ||responseExcetion.getCode()==606||responseExcetion.getCode()==704) {

                }else{
                    Activity topActivity= ActivityUtils.getTopActivity();
                    if(topActivity instanceof ConnectDeviceActivity){
                        AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"3", ZoneUtils.getFrequency(ssid));
                        FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,dalviraDevice.get("devicemac")+" toBindDevice failure "+responseExcetion.getCode());
                        Intent intent=new Intent(ConnectDeviceActivity.this,ConnectedActivity.class);
                        intent.putExtra("tag","2");
                        String producttype=dalviraDevice.get("producttype");
                        intent.putExtra("producttype",producttype);
                        timer.cancel();
                        startActivityForResult(intent,1000);
                    }
                }
            }

        });
    }

    /**
     * Back is ignored, so this screen is left only through the cancel button or a result of 200.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 closes this screen, forwarding 200 to the caller. Any other result
        // leaves it showing.
        if (resultCode == 200) {
            Intent intent = new Intent();
            setResult(200, intent);
            finish();

        }
    }

    /**
     * Guards the whole attempt with the limits set in initData; onTick does nothing.
     */
    private MyCountDownTimer timer =new MyCountDownTimer() {

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {

            // After a successful bind, connected is true and the finish does nothing.
            if (!connected) {
                HFLink.getInstance().releaseHFLink();
                if (mHandler != null) {
                    mHandler.removeMessages(1);
                    // A 704 answer still in flight then queues no retry after the timeout.
                    mHandler = null;
                }

                Activity topActivity= ActivityUtils.getTopActivity();
                if(topActivity instanceof ConnectDeviceActivity){
                    AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"2", ZoneUtils.getFrequency(ssid));
                    FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,dalviraDevice.get("devicemac")+" MyCountDownTimer timeout");
                    Intent intent=new Intent(ConnectDeviceActivity.this,ConnectedActivity.class);
                    intent.putExtra("tag","2");
                    String producttype=dalviraDevice.get("producttype");
                    intent.putExtra("producttype",producttype);
                    startActivityForResult(intent,1000);
                }

            }
        }
    };


}
