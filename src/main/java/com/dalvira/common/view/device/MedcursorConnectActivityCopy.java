/*
 * Drives a device setup screen: it links to a device over Bluetooth through LXLink, fetches a
 * device token from the server, sends the token with the Wi-Fi name and password to the device,
 * then binds the device on the server and opens ConnectedActivity. Control moves through listener
 * callbacks: onServicesDiscovered starts the token request, onReceiveCustomData records a MAC, and
 * a success result for that same MAC starts binding. A 60-second countdown, a bind retry handler
 * and the error callbacks all end in ConnectedActivity with different tags. Result codes 200 or
 * 300 from that screen close this one with the same code.
 */
package com.dalvira.common.view.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.eventbus.EventBusUtil;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.bluetooth.lx.LXLink;
import com.dalvira.bluetooth.lx.OnOperateListener;
import com.dalvira.bluetooth.lx.OpreatErrBean;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.contreal.ConnectBean;
import com.dalvira.common.databinding.ActivityMedcursorConnectBinding;
import com.dalvira.common.event.ZoneInitEvent;
import com.dalvira.common.manager.AnalyticsBaseUtils;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.manager.FirebaseCrashBaseUtils;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.MyCountDownTimer;
import com.dalvira.common.utils.ZoneUtils;
import com.dalvira.config.DalviraDeviceManager;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MedcursorConnectActivityCopy extends BaseActivity<ActivityMedcursorConnectBinding, DeviceViewModel> {

    /**
     * Read from the "device" intent extra; its "producttype" entry selects the step animations and
     * labels every analytics and crash record.
     */
    private BleDevice dalviraDevice;
    /**
     * devicetoken is set by the token request and reused by every bind attempt; onlymac holds the
     * last MAC from onReceiveCustomData, which a success result must match before binding starts.
     */
    private String devicetoken, ssid, password,onlymac;
    /**
     * blueconnect turns true once services are discovered and decides which failure the countdown
     * timeout reports.
     */
    private boolean blueconnect = false, wificonnect = false;
    /**
     * Counts bind retries made after server code 704; the handler allows ten.
     */
    private int bindRetries=0;


    /**
     * Built with the activity on the main thread, so messages run on the main looper; message 1
     * means retry binding.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Retries run while bindRetries is 0 through 9. Counting the first call from
                    // the success callback, that is up to eleven bind requests, each retry five
                    // seconds after a 704 failure. The next 704 arrives with bindRetries at 10 and
                    // goes to the failure screen.
                    if(bindRetries<10){
                        registdevicepost();
                        bindRetries++;
                        Log.d("connectdevice", "onResponse:******** "+bindRetries);
                    }else{
                        // The result screen opens only while this activity is on top, so a late
                        // message cannot stack a second screen over the first.
                        Activity activity = ActivityUtils.getTopActivity();
                        if(activity instanceof MedcursorConnectActivityCopy){
                            AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"2", ZoneUtils.getFrequency(ssid));
                            FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,"mHandler posttag > 10");
                            LXLink.getInstance().release();
                            Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                            intent.putExtra("tag", "5");
                            intent.putExtra("producttype", (String) dalviraDevice.get("producttype"));
                            // Tag "5" marks a bind failure; onActivityResult ignores request codes
                            // and acts only on the result code.
                            startActivityForResult(intent, 1000);
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_medcursor_connect;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The extra must be present, because the next call dereferences it.
        dalviraDevice = getIntent().getParcelableExtra("device");
        // Logged only; the classic Bluetooth check changes no behaviour.
        Log.d("bluedevice", "onCreate: "+isConnectClassicBT(dalviraDevice.getBleAddress()));
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("ssidpass");


        // 60,000 ms timeout with 1,000 ms ticks. The timer field is initialised with the instance,
        // before initData runs, even though it is declared lower down.
        timer.setstarttimer(60 * 1000, 1 * 1000);
        timer.start();

        String producttype = dalviraDevice.get("producttype");
        if (!TextUtils.isEmpty(producttype)) {
            String configJson = DeviceManager.getInstance().getDalviraAnimalBean().getStepFirstAnimJson();
            // Without a global step animation list, the per-product list is used.
            if (TextUtils.isEmpty(configJson)) {
                configJson = DalviraDeviceManager.DEVICE_CONNECT_ANIMAIL_CONFIG.get(producttype);
            }
            // The chosen string must hold at least three comma-separated animation names, one per
            // step view; fewer makes the indexing throw.
            final String[] stepAnimations = configJson.split(",");
            binding.animationViewStep1.setAnimation(stepAnimations[0]);
            binding.animationViewStep2.setAnimation(stepAnimations[1]);
            binding.animationViewStep3.setAnimation(stepAnimations[2]);
        }
        // Linking starts after the countdown is running, so a link that never comes up still times
        // out.
        connect();
    }

    // Checks whether the first connected bonded classic Bluetooth device matches the given address
    public static boolean isConnectClassicBT(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        Class<BluetoothAdapter> bluetoothAdapterClass = BluetoothAdapter.class;
        try {
            // Reached by reflection; any exception, including a missing method, ends in the catch
            // and returns false.
            Method method = bluetoothAdapterClass.getDeclaredMethod("getConnectionState", (Class[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(mAdapter, (Object[]) null);

            if(state == BluetoothAdapter.STATE_CONNECTED){
                Log.d("test", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = mAdapter.getBondedDevices();
                Log.d("test", "devices:" + devices.size());
                // Only the first bonded device that reports connected decides the result: true
                // when the given address string contains that device's address.
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        return address.contains(device.getAddress());
                    } else {
                        Log.d("test", device.getName() + " connect " + "false" + "(" + device.getAddress() + ")");
                    }
                }
            } else {

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        // Reached when the adapter is connected but no bonded device reports connected.
        return false;
    }

    private void connect() {
        // Each callback below pushes the flow forward; a -1002 result releases the link and calls
        // this method again.
        LXLink.getInstance().linkToLX(this, dalviraDevice, new OnOperateListener() {
            @Override
            public void onPostConfigureParams(int code) {
                // Any configure-params result switches to the third step animation, whatever its
                // code.
                binding.animationViewStep1.setVisibility(View.GONE);
                binding.animationViewStep2.setVisibility(View.GONE);
                binding.animationViewStep3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPostCustomDataResult(String mac, int code) {
                Log.d("connectblue", "onResponse:---- " + mac+"---"+code);
                if (code == 0) {
                    // A different or not yet received MAC is ignored, and the countdown keeps
                    // running.
                    if (mac.equals(onlymac)) {
                        Log.d("connectblue", "onResponse:++++ " + onlymac);
                        timer.cancel();
                        registdevicepost();
                    }
                } else if (code == -1002) {
                    // The reconnect runs on the UI thread and does not reset the countdown, so
                    // repeated reconnects share the same 60 seconds.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LXLink.getInstance().release();
                            connect();
                        }
                    });
                }else if(code == 9999){
                    binding.animationViewStep1.setVisibility(View.GONE);
                    binding.animationViewStep2.setVisibility(View.GONE);
                    binding.animationViewStep3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceiveCustomData(String mac) {
                onlymac=mac;
            }

            @Override
            public void onError(OpreatErrBean opreatErrBean) {
                // Only -9999 is handled here; other errors leave the countdown to end the attempt.
                if(opreatErrBean.code==-9999){
                    FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,"linkToLX onError -9999 ,receive err package");
                    AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"4", ZoneUtils.getFrequency(ssid));
                    toErrState();
                }
            }

            @Override
            public void onServicesDiscovered() {
                // Set before the token request, so a timeout from here on goes through toErrState
                // rather than the not-connected path.
                blueconnect = true;
                connectWifi();
            }
        });
    }

    private void connectWifi() {
        // Defers the token request by 100 ms onto a new Timer thread, away from the link callback.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                getdevicetokenpost();
                // One task per Timer: ending it lets its thread finish.
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 100);
    }

    private void getdevicetokenpost() {
        // The token is needed before Wi-Fi details go out, because connectwifi sends it to the
        // device; a failed request goes to the error screen.
        viewModel.getDeviceToken(new ObserverCallback<String>() {
            @Override
            public void success(String token) {
                devicetoken = token;
                binding.animationViewStep1.setVisibility(View.GONE);
                binding.animationViewStep2.setVisibility(View.VISIBLE);
                binding.animationViewStep3.setVisibility(View.GONE);
                Log.d("connectblue", "onResponse: " + ssid + "///" + password);
                // The token goes as bytes in the platform default charset, with the network name
                // and password.
                LXLink.getInstance().connectwifi(devicetoken.getBytes(), ssid, password);
            }

            @Override
            public void failure(ResponseExcetion e) {
                toErrState();
            }
        });
    }

    private void registdevicepost() {
        // Every attempt, first or retried, sends the same token, network name and current zone
        // offset.
        viewModel.toBindDevice(devicetoken, ssid, ZoneUtils.getZoneOffset(), new ObserverCallback<ConnectBean>() {
            @Override
            public void success(ConnectBean connectBean) {
                AnalyticsBaseUtils.getInstance().eventFor_device_connection_successful(dalviraDevice.get("producttype"));
                Activity activity = ActivityUtils.getTopActivity();
                if (activity instanceof MedcursorConnectActivityCopy) {
                    Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                    intent.putExtra("tag", "1");
                    String producttype = dalviraDevice.get("producttype");
                    if(!TextUtils.isEmpty(producttype)){
                        // Posted only for a known product type, carrying the server device id as
                        // text.
                        EventBusUtil.post(new ZoneInitEvent(producttype,connectBean.getDeviceId()+""));
                    }
                    if("crownful".equals("crownful")){//Crownful
                        intent.putExtra("deviceid", connectBean.getId()+ "");
                    }else{//其他设备
                        intent.putExtra("deviceid", connectBean.getDeviceId()+ "");
                    }
                    // Request code 1005 is not checked on return; only result codes 200 and 300
                    // finish this screen.
                    startActivityForResult(intent, 1005);
                }
            }

            @Override
            public void failure(ResponseExcetion e) {
                // 704 schedules a retry five seconds later; the null check skips it once onDestroy
                // has cleared the handler.
                if (e.getCode() ==704) {
                    Log.d("connectdevice", "onResponse:----------- ");
                    if(mHandler!=null){
                        mHandler.sendEmptyMessageDelayed(1,5*1000);
                    }
                }

                // Codes 401, 605, 606 and 704 never open the failure screen from here: 704 is
                // retried, and the other three change nothing on screen.
                if(e.getCode() != 401&&e.getCode() != 605&&e.getCode() != 606&&e.getCode() != 704){
                    Activity activity = ActivityUtils.getTopActivity();
                    if(activity instanceof MedcursorConnectActivityCopy){
                        AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"3", ZoneUtils.getFrequency(ssid));
                        FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,"toBindDevice failure "+e.getCode());
                        LXLink.getInstance().release();
                        Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                        intent.putExtra("tag", "5");
                        intent.putExtra("producttype", (String) dalviraDevice.get("producttype"));
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than 200 or 300 keeps this screen open.
        if (resultCode == 200) {
            Intent intent = new Intent();
            setResult(200, intent);
            finish();
        }else if(resultCode == 300){
            Intent intent = new Intent();
            setResult(300, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Fires after 60 seconds unless a matching success result cancelled it first; onTick does
     * nothing.
     */
    private MyCountDownTimer timer = new MyCountDownTimer() {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Without service discovery the failure is a link timeout, tag "3"; after discovery
            // the else branch treats the stall as a later-stage failure through toErrState.
            if (!blueconnect) {
                if(timer!=null){
                    timer.cancel();
                }
                LXLink.getInstance().release();
                if (mHandler != null) {
                    // Drops any pending bind retry so it cannot open a second result screen.
                    mHandler.removeMessages(1);
                }
                Activity activity = ActivityUtils.getTopActivity();
                if(activity instanceof MedcursorConnectActivityCopy){
                    FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,"MyCountDownTimer timeout and blueconnect is false");
                    AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"1", ZoneUtils.getFrequency(ssid));
                    Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                    intent.putExtra("tag", "3");
                    intent.putExtra("producttype", (String) dalviraDevice.get("producttype"));
                    startActivityForResult(intent, 1005);
                }
               Log.e("BlufiClientImpl", "onFinish tag3");
            } else {
                FirebaseCrashBaseUtils.getInstance().recordException(dalviraDevice.get("producttype"),ssid,"MyCountDownTimer timeout but blueconnect is true");
                AnalyticsBaseUtils.getInstance().eventFor_device_connection_failure(dalviraDevice.get("producttype"),"2", ZoneUtils.getFrequency(ssid));
                toErrState();
            }
        }
    };

    /**
     * Shared failure exit that opens the result screen with tag "4" only after stopping the
     * countdown, releasing the link and dropping pending retries, so none of them can open another
     * screen.
     */
    private void toErrState(){
        if(timer != null){
            timer.cancel();
        }

        LXLink.getInstance().release();

        if (mHandler != null) {
            mHandler.removeMessages(1);
        }

        Activity activity = ActivityUtils.getTopActivity();
        if(activity instanceof MedcursorConnectActivityCopy){
            Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
            intent.putExtra("tag", "4");
            intent.putExtra("producttype", (String) dalviraDevice.get("producttype"));
            startActivityForResult(intent, 1005);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the link and clears every pending handler message. Nulling both fields makes
        // the null checks in later callbacks skip their work after destroy.
        LXLink.getInstance().release();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
