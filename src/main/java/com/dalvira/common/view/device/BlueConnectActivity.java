/*
 * Runs a Bluetooth pairing screen. On start it reads the device and its address from the launching
 * intent, starts a 60-second countdown and asks BtManager to connect. When the connection callback
 * fires, it sends one bind request through the view model. Success opens ConnectedActivity with
 * tag "1"; failure codes other than 401, 605 and 606 open it with tag "5", and so does the
 * countdown ending before a successful bind. Result codes 200 and 300 from that screen are passed
 * back to this activity's caller before it finishes.
 */
package com.dalvira.common.view.device;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.ConnectBean;
import com.dalvira.common.databinding.ActivityBlueConnectBinding;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.service.BtConnectCallback;
import com.dalvira.common.service.BtManager;
import com.dalvira.common.utils.MyCountDownTimer;

import java.util.LinkedList;

public class BlueConnectActivity extends BaseActivity<ActivityBlueConnectBinding, DeviceViewModel> {


    private static final String TAG = BlueConnectActivity.class.getName();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_blue_connect;
    }

    @Override
    public int initVariableId() {
        return com.dalvira.common.BR.viewModel;
    }

    private LinkedList<String> bluetoothList = new LinkedList<String>();


    /**
     * Read from the "bluetouchname" extra and sent as the identifier in the bind request.
     */
    private String devicemac;
    /**
     * Set only when the bind succeeds; the countdown's onFinish reads it to decide whether to
     * report a timeout.
     */
    private boolean connected = false;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BleDevice dalviraDevice;

    Ble<BleDevice> ble = Ble.getInstance();

    @Override
    public void initData() {
        super.initData();
        String link = DeviceManager.getInstance().getDalviraAnimalBean().getLinkAnimJson();
        if (!TextUtils.isEmpty(link)) {
            binding.animationView.setAnimation(link);
        }
        dalviraDevice = getIntent().getParcelableExtra("dalviraDevice");
        devicemac = getIntent().getStringExtra("bluetouchname");
        // 60 * 1000 gives a 60,000 ms total with a tick every 1,000 ms; onTick is empty, so only
        // the end of the countdown matters.
        timer.setstarttimer(60 * 1000, 1000);
        timer.start();
        BtManager.getInstance().connectDevice(dalviraDevice, new BtConnectCallback() {
            @Override
            public void getState(BleDevice device) {
                registdevicepost();

            }
        });


    }

    /**
     * Counts bind attempts; it is never reset, so each activity instance sends at most one bind
     * request.
     */
    private int bindRequests = 0;

    /**
     * Parses base-16 text into an int and prints it in base 10, e.g. "1A" gives "26"; text that is
     * not hex or exceeds the int range throws NumberFormatException.
     */
    public static String hexToDec(String hexString) {
        int data = Integer.parseInt(hexString, 16);
        return Integer.toString(data, 10);
    }


    private void registdevicepost() {
        // Repeated connection callbacks return here, so they cannot start duplicate bind requests.
        if (bindRequests > 0) {
            return;
        }
        bindRequests++;
        viewModel.bindBluetooth(devicemac, new ObserverCallback<ConnectBean>() {
            @Override
            public void success(ConnectBean blueconnectBean) {
                connected = true;


                // Navigation happens only while this screen is on top, so a reply that arrives
                // after the user has left opens nothing.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity instanceof BlueConnectActivity) {
                    Intent intent = new Intent(BlueConnectActivity.this, ConnectedActivity.class);
                    intent.putExtra("tag", "1");//标示蓝牙绑定成功
                    String producttype = dalviraDevice.get("producttype");
                    intent.putExtra("producttype", producttype);
                    intent.putExtra("deviceid", blueconnectBean.getDeviceId() + "");
                    startActivityForResult(intent, 1000);
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

                // Code 704 opens the failure screen but is excluded from the check below, so only
                // one screen is launched for it.
                if (responseExcetion.getCode() == 704) {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity instanceof BlueConnectActivity) {

                        Intent intent = new Intent(BlueConnectActivity.this, ConnectedActivity.class);
                        intent.putExtra("tag", "5");
                        String producttype = dalviraDevice.get("producttype");
                        intent.putExtra("producttype", producttype);
                        // Cancelling the countdown stops onFinish from launching a second failure
                        // screen.
                        timer.cancel();
                        startActivityForResult(intent, 1000);
                    }
                }
                // Codes 401, 605 and 606 open no screen, leaving the countdown running to report
                // the timeout later.
                if (!(responseExcetion.getCode() == 401 || responseExcetion.getCode() == 605 || responseExcetion.getCode() == 606 || responseExcetion.getCode() == 704)) {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity instanceof BlueConnectActivity) {

                        Intent intent = new Intent(BlueConnectActivity.this, ConnectedActivity.class);
                        intent.putExtra("tag", "5");
                        String producttype = dalviraDevice.get("producttype");
                        intent.putExtra("producttype", producttype);
                        timer.cancel();
                        startActivityForResult(intent, 1000);
                    }

                }
            }
        });
    }

    /**
     * Writes each byte as two lowercase hex digits, e.g. {0x0A, (byte) 0xFF} gives "0aff"; null or
     * empty input throws IllegalArgumentException.
     */
    public static String toHexString(byte[] byteArray) {
        if (byteArray == null || byteArray.length < 1) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xff maps negative bytes to 128–255, so they are padded and printed as
            // two digits instead of a sign-extended value.
            if ((byteArray[i] & 0xff) < 0x10)   //0~F前面补零
                hexString.append("0");
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; results 200 and 300 are forwarded with an empty intent,
        // and any other result keeps this screen open.
        if (resultCode == 200) {
            Intent intent = new Intent();
            setResult(200, intent);

            finish();

        } else if (resultCode == 300) {
            Intent intent = new Intent();
            setResult(300, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot launch a screen after this activity is gone.
        timer.cancel();
    }

    private MyCountDownTimer timer = new MyCountDownTimer() {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @SingleClick
        @Override
        public void onFinish() {

            // A successful bind does not cancel the timer, so this flag is what prevents a timeout
            // screen after success.
            if (!connected) {
                timer.cancel();
                Activity activity = ActivityUtils.getTopActivity();
                if (activity instanceof BlueConnectActivity) {
                    Intent intent = new Intent(BlueConnectActivity.this, ConnectedActivity.class);
                    intent.putExtra("tag", "5");
                    String producttype = dalviraDevice.get("producttype");
                    intent.putExtra("producttype", producttype);
                    startActivityForResult(intent, 1000);
                }
            }

        }
    };

    /**
     * Logs each key press and leaves all handling, including Back, to the base class.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown:++++");
        return super.onKeyDown(keyCode, event);
    }
}
