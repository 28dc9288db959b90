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

import com.dalvira.baselib.base.BaseActivity;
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
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.MyCountDownTimer;
import com.dalvira.config.DalviraDeviceManager;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Pairing screen: links to the device over Bluetooth, has it join Wi-Fi, then binds it on the
 * server. Every outcome is shown in ConnectedActivity, chosen by the "tag" extra.
 */
public class MedcursorConnectActivityCopy extends BaseActivity<ActivityMedcursorConnectBinding, DeviceViewModel> {
    private BleDevice dalviraDevice;
    private String devicetoken;


    private String ssid;
    private String password;

    private String onlymac;

    private boolean blueconnect=false;
    private boolean wificonnect=false;

    private int posttag = 0;
    /**
     * Message 1 retries the bind request. posttag counts the retries: the first bind plus up to 10
     * retries makes at most 11 requests, each at least 5 s apart. After that, the failure page
     * with tag "5" opens.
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
                        // Opens the page only while this screen is on top, so a late message
                        // cannot open it over another screen.
                        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                        if (activity instanceof MedcursorConnectActivityCopy) {
                            LXLink.getInstance().release();
                            Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                            intent.putExtra("tag", "5");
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

        // The "device" extra is required, because the next line dereferences it.
        dalviraDevice = getIntent().getParcelableExtra("device");
        Log.d("bluedevice", "onCreate: "+isConnectClassicBT(dalviraDevice.getBleAddress()));
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("ssidpass");

        // The countdown field is created when the activity is constructed, so it exists here even
        // though it is declared further down. It gives the whole flow 60 s, ticking every second.
        timer.setstarttimer(60000L,1000L);
        timer.start();


        String producttype=(String)dalviraDevice.get("producttype");

        // DEVICE_CONNECT_ANIMAIL_CONFIG needs an entry for every non-empty producttype. Each entry
        // is a comma-separated list of at least three animations, one for each step.
        if(!TextUtils.isEmpty(producttype)){
            String animation=(String)DalviraDeviceManager.DEVICE_CONNECT_ANIMAIL_CONFIG.get(producttype);
            String []animationlist=animation.split(",");
            binding.animationViewStep1.setAnimation(animationlist[0]);
            binding.animationViewStep2.setAnimation(animationlist[1]);
            binding.animationViewStep3.setAnimation(animationlist[2]);
        }
        connect();
    }
/**
 * Uses reflection on hidden adapter and device methods. Returns true only when the adapter reports
 * connected and the first connected bonded device has an address contained in bDevice. Any
 * reflection failure returns false. Here the result is only logged.
 */
public static boolean isConnectClassicBT(final String bDevice) {
        if(TextUtils.isEmpty(bDevice)){
            return false;
        }
       BluetoothAdapter mBluetoothAdapter= BluetoothAdapter.getDefaultAdapter();
        Class<BluetoothAdapter> bluetoothAdapterClass = BluetoothAdapter.class;//得到BluetoothAdapter的Class对象
         try {//得到连接状态的方法
        Method method = bluetoothAdapterClass.getDeclaredMethod("getConnectionState", (Class[])null);
        //打开权限
         method.setAccessible(true);
         int state = (int) method.invoke(mBluetoothAdapter, (Object[])null);
        if (state == BluetoothAdapter.STATE_CONNECTED) {
         Log.d("test","BluetoothAdapter.STATE_CONNECTED");
         Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
         Log.d("test","devices:"+devices.size());
        for (BluetoothDevice device : devices) {
         Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[])null);
         method.setAccessible(true);
         boolean isConnected = (boolean)isConnectedMethod.invoke(device, (Object[])null);
        if (isConnected) {
            // Returns on the first connected bonded device, so later devices are never checked.
            return bDevice.contains(device.getAddress());
        }else {
         Log.d("test", device.getName() + " connect false"+ "(" + device.getAddress() + ")");
        }
         }
         }
         } catch (Exception e) {
         e.printStackTrace();
         }
        return false;
        }
    /**
     * Every error and errCode -1002 releases the link and links again, with no limit. Only the 60
     * s countdown ends this loop.
     */
    private void connect() {
        LXLink.getInstance().linkToLX(this, dalviraDevice, new OnOperateListener() {
            @Override
            public void onPostCustomDataResult(String dataStr, int errCode) {
                Log.d("connectblue", "onResponse:---- " + dataStr + "---" + errCode);
                if (errCode == 0) {
                    // Binding starts only when the device echoes the custom data it sent earlier.
                    // Cancelling the countdown keeps its timeout page from opening during bind
                    // retries.
                    if (dataStr.equals(onlymac)) {
                        Log.d("connectblue", "onResponse:++++ " + onlymac);
                            timer.cancel();
                            registdevicepost();
                    }
                } else if (errCode == -1002) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LXLink.getInstance().release();
                            connect();
                        }
                    });
                }


            }

            @Override
            public void onReceiveCustomData(String customData) {
                onlymac = customData;
            }

            @Override
            public void onError(OpreatErrBean err) {
                LXLink.getInstance().release();
                connect();
            }

            @Override
            public void onServicesDiscovered() {
                // The countdown checks this flag to choose between the tag "3" and tag "4" failure
                // pages.
                blueconnect=true;
                contectwifi();

            }

            @Override
            public void onPostConfigureParams(int code) {
                binding.animationViewStep1.setVisibility(View.GONE);
                binding.animationViewStep2.setVisibility(View.GONE);
                binding.animationViewStep3.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Fetches the token 100 ms later on a separate Timer thread. This local Timer is not the
     * countdown field with the same name.
     */
    private void contectwifi() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getdevicetokenpost();
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 100);
    }

    /**
     * On success, shows step 2 and sends the token bytes (default charset) with the Wi-Fi
     * credentials over the link. A failure does nothing, and the countdown then ends the flow.
     */
    private void getdevicetokenpost() {
        viewModel.getDeviceToken(new ObserverCallback<String>() {
            @Override
            public void success(String response) {
                devicetoken = response;
                binding.animationViewStep1.setVisibility(View.GONE);
                binding.animationViewStep2.setVisibility(View.VISIBLE);
                binding.animationViewStep3.setVisibility(View.GONE);
                Log.d("connectblue", "onResponse: " + ssid);
                LXLink.getInstance().connectwifi(devicetoken.getBytes(), ssid, password);


            }

            @Override
            public void failure(ResponseExcetion e) {

            }
        });
    }

    /**
     * Success opens tag "1" with the device id. Code 704 schedules a retry through mHandler. Codes
     * 401, 605 and 606 stop silently. Any other code releases the link and opens tag "5".
     */
    private void registdevicepost() {
        viewModel.toBindDevice(devicetoken, ssid, new ObserverCallback<ConnectBean>() {
            @Override
            public void success(ConnectBean response) {
                Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (activity instanceof MedcursorConnectActivityCopy) {
                    Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                    intent.putExtra("tag", "1");
                    if("alphaflavor".equals("betaflavor")){
                        intent.putExtra("deviceid", response.getId() + "");
                    }else{
                        intent.putExtra("deviceid", response.getDeviceId() + "");
                    }

                    startActivityForResult(intent, 1005);
                }
            }

            @Override
            public void failure(ResponseExcetion e) {
                if (e.getCode() == 704) {
                    Log.d("connectdevice", "onResponse:----------- ");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                    }
                }
                if (e.getCode() == 401 || e.getCode() == 605 || e.getCode() == 606||e.getCode() == 704) {

                } else {
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    if (activity instanceof MedcursorConnectActivityCopy) {
                        LXLink.getInstance().release();
                        Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                        intent.putExtra("tag", "5");
                        startActivityForResult(intent, 1000);

                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 200 and 300 are passed to the caller and close this screen. Any other
        // result leaves it open.
        if (resultCode == 200) {
            Intent i = new Intent();
            setResult(200, i);
            finish();
        } else if (resultCode == 300) {
            Intent i = new Intent();
            setResult(300, i);
            finish();
        }
    }

    /**
     * Back is ignored, so the flow can only end through a result page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fires only if it was not cancelled by a matching echo. No Bluetooth services gives tag "3".
     * Services found but no echo gives tag "4". Both clear pending bind retries so a second page
     * cannot open.
     */
    private MyCountDownTimer timer = new MyCountDownTimer() {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
                if(!blueconnect){
                    timer.cancel();
                    LXLink.getInstance().release();
                    mHandler.removeMessages(1);
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    if (activity instanceof MedcursorConnectActivityCopy) {
                        Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                        intent.putExtra("tag", "3");
                        startActivityForResult(intent, 1005);
                    }
                    Log.e("BlufiClientImpl", "onFinish tag3");
                }else if(!wificonnect) {
                    timer.cancel();
                    LXLink.getInstance().release();
                    mHandler.removeMessages(1);

                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    if (activity instanceof MedcursorConnectActivityCopy) {
                        Intent intent = new Intent(MedcursorConnectActivityCopy.this, ConnectedActivity.class);
                        intent.putExtra("tag", "4");
                        startActivityForResult(intent, 1005);
                    }
                    Log.e("BlufiClientImpl", "onFinish tag4");
                }
        }

    };
}
