/*
 * Shows a device's Wi-Fi details and live signal strength, and offers a dialog that opens
 * ProductlistaddActivity to set the Wi-Fi up again. initData reads the intent extras, shows the
 * signal cached in the application's SocketBean and attaches a "message" listener to the
 * application's shared socket. Each socket message updates socketBean's wifiSignal, writes the
 * bean back to the application and, 500 ms later, lets mHandler refresh the labels. Each onResume
 * fetches device info, fills the name, MAC and Bluetooth fields, stores devicestringid, and then
 * either posts a wifi_rssi setting or requests the signal. A result code of 200 from the child
 * screen is passed on to this screen's caller, which then closes.
 */
package com.dalvira.common.view.device;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.common.ApplicationClass;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.DeviceinfomessageBean;
import com.dalvira.common.contreal.SocketBean;
import com.dalvira.common.databinding.ActivityWIFIsetingBinding;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.net.viewmodel.KettleViewModel;
import com.dalvira.config.DalviraDeviceManager;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public class WIFIsetingActivity extends BaseActivity<ActivityWIFIsetingBinding, DeviceViewModel>{
    private String deviceid;
    private String producttype;
    private String productname;
    private Socket mSocket;
    /**
     * Device id taken from the device-info response, separate from the deviceid extra; postData
     * and getWifiStrong send this one.
     */
    private String devicestringid;
    /**
     * Created in initData and used only to post device settings through devicemanagersetpost.
     */
    private KettleViewModel kettleViewModel;
    /**
     * Bluetooth name from the device-info response, passed to ProductlistaddActivity as
     * "bluename".
     */
    private String bluetooth;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_w_i_f_iseting;
    }

    @Override
    public int initVariableId() {
        // BR id under which the DeviceViewModel is bound into the layout.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.ivWifi.setImageResource(R.mipmap.ic_wifi_green);
        binding.ivWifi.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
        kettleViewModel = createViewModel(this, KettleViewModel.class);
        registorUIChangeLiveDataCallBack(kettleViewModel);
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
            @Override
            public void onTitleClick(View v) {
            }
            @Override
            public void onRightClick(View v) {
            }
        });
        // deviceid drives getdeviceinfo on each resume; producttype selects the network mode and,
        // with productname, is passed to ProductlistaddActivity.
        deviceid = getIntent().getStringExtra("deviceid");
        producttype = getIntent().getStringExtra("producttype");
        productname = getIntent().getStringExtra("productname");
        binding.tvchangewifi.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
        // Starts from the application's bean, so setsocketbean updates that same object; if the
        // application has none, setsocketbean creates a new one.
        socketBean = ((ApplicationClass) getApplication()).getSocketBean();
        connectsocket();
    }

    /**
     * Posts a JSON string for devicestringid through kettleViewModel; both callbacks are empty, so
     * the result has no effect on this screen.
     */
    private void devicemanagersetpost(String objstr){
        kettleViewModel.postData(devicestringid, objstr, new ObserverCallback<String>() {
            @Override
            public void success(String o) {
            }
            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });
    }


    private void connectsocket() {
        // Without a shared socket nothing is shown or registered, and mSocket stays null, which
        // onDestroy checks.
        if(((ApplicationClass)getApplication()).getSocket() == null) return;
        // Signal quality thresholds in dBm
        if(((ApplicationClass)getApplication()).getSocketBean() != null){
            // Example: -50 is Excellent, -55 fails "> -55" and falls in (-75, -55] as Generic, and
            // -75 or -80 is Bad.
            if(((ApplicationClass)getApplication()).getSocketBean().getWifiSignal() > -55){
                binding.yoursingle.setText(getResources().getString(R.string.Yoursignal)+getResources().getString(R.string.Excellent));
            }else if(-75 < ((ApplicationClass)getApplication()).getSocketBean().getWifiSignal() && ((ApplicationClass)getApplication()).getSocketBean().getWifiSignal()<= -55){
                binding.yoursingle.setText(getResources().getString(R.string.Yoursignal)+getResources().getString(R.string.Generic));
            }else {
                binding.yoursingle.setText(getResources().getString(R.string.Yoursignal)+getResources().getString(R.string.Bad));
            }
            binding.wifisignal.setText(((ApplicationClass)getApplication()).getSocketBean().getWifiSignal()+" dBm");
        }else {
            // With no cached bean the label shows Bad and the value shows "0 dBm".
            binding.yoursingle.setText(getResources().getString(R.string.Yoursignal)+getResources().getString(R.string.Bad));
            binding.wifisignal.setText("0 dBm");
        }
        mSocket = ((ApplicationClass)getApplication()).getSocket();
        // Kept in messageListener so onDestroy can remove exactly this listener from the shared
        // socket.
        mSocket.on("message", messageListener = new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                // The first argument is cast to String and parsed as JSON by setsocketbean.
                String data = (String) args[0];
                Log.d("customerMessage","zsr call: cookset"+data.toString());
                setsocketbean(data);
                Log.d("customerMessage+++","zsr call: "+socketBean.getStatus());
                ((ApplicationClass)getApplication()).setSocketBean(socketBean);
                // Labels are not updated here. Handler message 0 refreshes them after 500 ms, and
                // each socket message queues one refresh.
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
        // Sent only after the listener is attached, so any reply on the same event reaches it.
        mSocket.emit("message", "999999");
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * handleMessage runs there.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Uses the same dBm bands as connectsocket, read from socketBean as it stands
                    // when the message runs.
                    if(socketBean.getWifiSignal() > -55){
                        binding.yoursingle.setText(getResources().getString(R.string.Yoursignal)+getResources().getString(R.string.Excellent));
                    }else if(-75 < socketBean.getWifiSignal() && socketBean.getWifiSignal()<= -55){
                        binding.yoursingle.setText(getResources().getString(R.string.Yoursignal)+getResources().getString(R.string.Generic));
                    }else {
                        binding.yoursingle.setText(getResources().getString(R.string.Yoursignal)+getResources().getString(R.string.Bad));
                    }
                    binding.wifisignal.setText(socketBean.getWifiSignal()+" dBm");
                    break;
            }
        }
    };
    private SocketBean socketBean;
    /**
     * The listener this screen put on the shared socket; onDestroy takes it off again.
     */
    private Emitter.Listener messageListener;
    /**
     * Only wifiSignal is changed; the bean's other fields keep their values. If the key is
     * missing, get throws JSONException instead of returning null, so the catch logs it and the
     * previous signal stays.
     */
    private void setsocketbean(String data) {
        if(socketBean == null){
            socketBean = new SocketBean();
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            if(jsonObject.get("wifiSignal") != null){
                socketBean.setWifiSignal(jsonObject.getInt("wifiSignal"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("customerMessage+++","zsr call: ========"+e.getMessage());
        }
    }


    /**
     * Builds a full-width dialog at the bottom of the screen from the wifisettips layout, with a
     * close button and a confirm button.
     */
    private void showdialog(){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.wifisettips, null, false);
        ImageView close = view.findViewById(R.id.wifisetclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirm = view.findViewById(R.id.tvConfirmreplacement);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(WIFIsetingActivity.this, ProductlistaddActivity.class);
                // bluetooth stays null until getdeviceinfo has succeeded.
                intent.putExtra("bluename",bluetooth);
                intent.putExtra("producttype", producttype);
                intent.putExtra("productname",productname);
                // The request code is 1000, but onActivityResult checks only resultCode.
                startActivityForResult(intent, 1000);
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        // The content view is set on the window after show(), replacing the AlertDialog's own
        // content; the later calls make it full width, wrap its height and clear its background.
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Runs on every resume, so the fields are refreshed after returning from
     * ProductlistaddActivity.
     */
    private void getdeviceinfo() {
        viewModel.getDeviceInfo(deviceid, new ObserverCallback<DeviceinfomessageBean>() {
            @Override
            public void success(DeviceinfomessageBean o) {
                binding.wifiname.setText(o.getWifiName());
                binding.wifimac.setText(o.getName());
                bluetooth = o.getBluetooth();
                // devicestringid must be set before devicemanagersetpost or getwifisignal, because
                // both send it.
                devicestringid = o.getDeviceId();
                // The mode is looked up by producttype. A type with no entry gives null and takes
                // the else branch, as does any mode other than 2.
                Integer model = DalviraDeviceManager.DEVICE_NET_MODE_CONFIG.get(producttype);
                if(model != null && model.intValue() == 2){
                    JSONObject object = new JSONObject();
                    try {
                        object.put("wifi_rssi", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    devicemanagersetpost(object.toString());
                }else {
                    getwifisignal();
                }
            }
            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });
    }

    /**
     * Asks for the signal of devicestringid. Both callbacks are empty; the signal labels come only
     * from socketBean.
     */
    private void getwifisignal() {
        viewModel.getWifiStrong(devicestringid, new ObserverCallback<Integer>() {
            @Override
            public void success(Integer o) {
            }
            @Override
            public void failure(ResponseExcetion responseExcetion) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getdeviceinfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSocket != null) {
            // Removes only this screen's listener. The socket belongs to the application and stays
            // connected.
            mSocket.off("message", messageListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result 200, this screen sets 200 with an empty intent and closes, whatever the
        // request code.
        if(resultCode == 200){
            Intent i = new Intent();
            setResult(200, i);
            finish();
        }
    }
}
