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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvira.baselib.base.BaseActivity;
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
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.MyCountDownTimer;

/**
 * Connects over BLE to the "device" extra, sends the Wi-Fi ssid, password and token through
 * HFLink, and registers the device with the server. Every outcome leads to ConnectedActivity: tag
 * "1" with deviceid when bound, tag "2" on failure.
 */
public class ConnectDeviceActivity extends BaseActivity<ActivityConnectDeviceBinding, DeviceViewModel> {
    private static final String TAG = "BleLinker.MainActivity";
    private boolean connected = false;
    private int posttag = 0;
    private BleDevice dalviraDevice;
    private Ble<BleDevice> ble = Ble.getInstance();
    private String ssid; //wifi ssid
    private String password;//密码
    private String bleName;
    private String devicetoken;
    /**
     * Message 1 is the registration retry, scheduled 5 s after each 704 response. posttag 0 to 9
     * allows 10 retries, so 11 requests counting the first. After that the failure screen opens.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (posttag < 10) {
                        registdevicepost();
                        posttag++;
                        Log.d("connectdevice", "onResponse:******** " + posttag);
                    } else {
                        Activity a = ActivityUtils.getTopActivity();
                        // Opens the result screen only while this activity is on top, so a late
                        // callback cannot stack one over another screen.
                        if (a instanceof ConnectDeviceActivity) {//上层是页面1，就跳转
                            Intent intent = new Intent(ConnectDeviceActivity.this, ConnectedActivity.class);
                            intent.putExtra("tag", "2");
                            startActivityForResult(intent, 1000);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_connect_device;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Keeps the screen on for the whole process, up to the 60 s timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without BLE support the method returns before connecting and before the timer starts.
        if (!checkBleProvider()) {
            return;
        }

        dalviraDevice = getIntent().getParcelableExtra("device");
        ssid = getIntent().getStringExtra("ssid");//wifi ssid

        password = getIntent().getStringExtra("ssidpass");//密码
        bleName = getIntent().getStringExtra("bluename");//蓝牙名称
        devicetoken = getIntent().getStringExtra("devicetoken");
        String getAssets = "mc_bluetooth.json,mc_linking.json,mc_loading.json";
        String[] stringArray = getAssets.split(",");
        // Index 1 selects "mc_linking.json".
        binding.animationView.setAnimation(stringArray[1]);

        binding.tvcancelconnect.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // Cancel also returns 200, so the caller closes the same way as after a result.
                setResult(200, i);
                finish();
            }
        });

        //连接蓝牙
        Log.d("canshu", "onCreate: " + ssid + "////" + bleName);

        ble.connect(dalviraDevice, new BleConnectCallback<BleDevice>() {
            @Override
            public void onConnectionChanged(BleDevice device) {
                BleLog.e(TAG, "onConnectionChanged==" + device.getConnectionState());
                // Wi-Fi configuration runs on the thread pool, off the main thread. Registration
                // starts at the same time; while it gets 704 the retry loop keeps it going.
                if (device.isConnected()) {//如果蓝牙连接成功，此时调用配网
                    //开始配置wifi
                    ThreadPoolManager.getInstance().execute(runnable);
                    registdevicepost();
                }
            }

            @Override
            public void onConnectCancel(BleDevice device) {
                super.onConnectCancel(device);
                Log.e(TAG, "onConnectCancel: " + device.getBleName());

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

        // Overall timeout is 60 s with 1 s ticks. onFinish reports failure only if no registration
        // has succeeded.
        timer.setstarttimer(1000 * 60, 1000);
        timer.start();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            HFLink.getInstance().configBle(ConnectDeviceActivity.this, dalviraDevice, ssid, password, devicetoken, new OnLinkListener() {
                @Override
                public void onModuleLinked(LinkedModule linkedModule) {
                    Log.e(TAG, "HFLink onModuleLinked: " + linkedModule.getId() + "--" + linkedModule.getMac() + "--" + linkedModule.getIp());
                }

                @Override
                public void onModuleLinkTimeOut() {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onError(LinkErrBean linkErrBean) {
                    Log.e(TAG, "HFLink onError: " + linkErrBean.msg);
                    // Stops the timeout and pending retries before showing failure, so neither can
                    // open a second failure screen.
                    timer.cancel();
                    Activity a = ActivityUtils.getTopActivity();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.removeMessages(1);
                    }
                    if (a instanceof ConnectDeviceActivity) {//上层是页面1，就跳转
                        Intent intent = new Intent(ConnectDeviceActivity.this, ConnectedActivity.class);
                        intent.putExtra("tag", "2");
                        startActivityForResult(intent, 1000);
                    }
                }

                @Override
                public void onProgress() {
                    Log.e(TAG, "HFLink onProgress: ");
                }
            });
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
            mHandler.removeMessages(1);
            // Later registration failures check mHandler for null, so none can schedule a retry
            // after destroy.
            mHandler = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        HFLink.getInstance().releaseHFLink();
    }


    /**
     * 获取wifiSSID
     */
    public String getWifiSSID() {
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

    private boolean checkBleProvider() {
        if (ble.isSupportBle(this)) {
            return true;
        }
        return false;
    }

    private void showSimpleDialog(int msgId, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(msgId).setPositiveButton(android.R.string.ok, listener)
                .setCancelable(false).create().show();
    }

    private void showSimpleDialog(int msgId) {
        showSimpleDialog(msgId, null);
    }

    /**
     * 发送网络device注册请求
     */
    private void registdevicepost() {
        viewModel.toBindDevice(devicetoken, ssid, new ObserverCallback<ConnectBean>() {
            @Override
            public void success(ConnectBean result) {
                // connected stops the timeout from reporting failure. Nulling mHandler keeps
                // queued or later retries from being scheduled.
                connected = true;
                mHandler = null;
                Activity a = ActivityUtils.getTopActivity();
                if (a instanceof ConnectDeviceActivity) {//上层是页面1，就跳转
                    Intent intent = new Intent(ConnectDeviceActivity.this, ConnectedActivity.class);
                    intent.putExtra("tag", "1");
                    // The server id is passed as a string, e.g. 42 becomes "42".
                    intent.putExtra("deviceid", result.getId() + "");
                    startActivityForResult(intent, 1000);
                }

            }

            @Override
            public void failure(ResponseExcetion e) {
                // 704 schedules another attempt in 5 s, and only while mHandler is set.
                if (e.getCode() == 704) {
                    Log.d("connectdevice", "onResponse:----------- ");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                    }

                }

                // 401, 605, 606 and 704 do not open the failure screen here. Any other code does,
                // immediately.
                if (e.getCode() != 401 && e.getCode() != 605 && e.getCode() != 606 && e.getCode() != 704) {
                    Activity a = ActivityUtils.getTopActivity();
                    if (a instanceof ConnectDeviceActivity) {//上层是页面1，就跳转
                        Intent intent = new Intent(ConnectDeviceActivity.this, ConnectedActivity.class);
                        intent.putExtra("tag", "2");
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 200 from ConnectedActivity is passed up and closes this screen too. Other result codes
        // leave it open.
        if (resultCode == 200) {
            Intent i = new Intent();
            setResult(200, i);
            finish();
        }
    }

    private MyCountDownTimer timer = new MyCountDownTimer() {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // A successful registration sets connected, so this block is skipped after success.
            // Otherwise it releases HFLink, drops pending retries and shows failure.
            if (!connected) {
                HFLink.getInstance().releaseHFLink();
                mHandler.removeMessages(1);
                Activity a = ActivityUtils.getTopActivity();
                if (a instanceof ConnectDeviceActivity) {//上层是页面1，就跳转
                    Intent intent = new Intent(ConnectDeviceActivity.this, ConnectedActivity.class);
                    intent.putExtra("tag", "2");
                    startActivityForResult(intent, 1000);
                }

            }

        }
    };
}
