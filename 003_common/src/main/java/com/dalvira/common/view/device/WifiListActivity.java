package com.dalvira.common.view.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.adapter.WiFiInfoAdapter;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityWifiListBinding;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.WifiAdmin;
import com.dalvira.common.utils.WifiInfo;
import com.dalvira.config.DalviraDeviceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WifiListActivity extends BaseActivity<ActivityWifiListBinding, DeviceViewModel> {

    // wifi的基本信息
    private ScanResult mScanResult;

    private WifiAdmin wiFiAdmin;

    // 存放wifi信息的数组
    private ArrayList<WifiInfo> wifiArray = new ArrayList<>();

    private StringBuffer sb = new StringBuffer();

    private WiFiInfoAdapter wifiInfoAdapter;

    private String wifiPassword = null;

    private List<ScanResult> list;

    private String devicetoken;

    private String devicebulename;

    private SharedPreferences sharedPreferences;
    private WifiManager wifiManager;
    private BleDevice dalviraDevice;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wifi_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Scan results need fine location on current Android. The request does not block, so the
        // scan below still runs before the user answers.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(this), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Objects.requireNonNull(this),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    110);
        }


        // dalviraDevice stays null when the "device" bundle is missing. The connect button reads
        // it without a check, so callers must pass it.
        Bundle bundle = getIntent().getBundleExtra("device");
        if(bundle!=null)
            dalviraDevice = (BleDevice) bundle.get("data");

        devicebulename = getIntent().getStringExtra("bluetouchname");

        wiFiAdmin = new WifiAdmin(this);

        initLayout();

        // Result code 200 tells the caller to close as well; onActivityResult passes the same code
        // up, so the whole setup chain unwinds together.
        binding.tvcalclewifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                setResult(200, i);
                finish();
            }
        });
        //无法找到wifi
        binding.cantfind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.cantfind.getPaint().setAntiAlias(true);//抗锯齿

        binding.cantfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdailog();
            }
        });

        getAllNetWorkList();

        sharedPreferences=getSharedPreferences("myshared", Context.MODE_MULTI_PROCESS);

        // The token arrives asynchronously. Until success runs, or if the request fails,
        // devicetoken is null and is passed on as null.
        getdevicetokenpost();

    }

    @SuppressLint("WifiManagerLeak")
    public void initLayout() {
        wifiInfoAdapter = new WiFiInfoAdapter(this);
        binding.listWiFi.setAdapter(wifiInfoAdapter);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

    }


    // 刷新wifi
    final Handler refreshWifiHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 刷新wifi
                    getAllNetWorkList();
                    break;
            }
        }
    };


    /**
     * Sleeps three seconds on its own thread, then posts what=1 so the rescan runs on the
     * handler's thread, the main thread that created the field.
     */
    public class refreshWifiThread implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(3000);
                Message message = new Message();
                message.what = 1;
                refreshWifiHandler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }

    // 输入wifi密码的弹窗
    private void getconnectinfo(List<ScanResult> list, String ssid) {
        // These are single-element arrays so the anonymous listeners can flip the flag and reach
        // the icon from inside their callbacks.
        final boolean[] eyeopens = {false};
        final AlertDialog loginAlertDialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.wifiinputpassdailog, null, false);
        TextView name = view.findViewById(R.id.dailogwifiname);
        EditText inputwifipass = view.findViewById(R.id.inputwifipass);
        TextView connectwif = view.findViewById(R.id.connectwifi);
        CheckBox wifipasscheck = view.findViewById(R.id.wificheck);
        RelativeLayout nopass = view.findViewById(R.id.rywifinopass);
        ImageView wificlose = view.findViewById(R.id.wificlose);
        ImageView ivWifi = view.findViewById(R.id.ivWifi);

        // wifi 图标颜色
        ivWifi.setImageResource(R.mipmap.ic_wifi_green);
        ivWifi.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));

        // Stays disabled until a password is typed or the no-password box is checked.
        connectwif.setEnabled(false);

        inputwifipass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the text disables the button only while the box is unchecked, so an
                // open network stays connectable with an empty field.
                if (s.toString().equals("")) {

                    if (!wifipasscheck.isChecked()) {
                        connectwif.setBackground(getDrawable(R.drawable.huiseshape));
                        connectwif.setEnabled(false);
                    }
                } else {
                    connectwif.setBackground(getDrawable(R.drawable.greenshape));
                    connectwif.setEnabled(true);
                }
            }
        });

        wificlose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginAlertDialog.dismiss();
            }
        });

        wifipasscheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nopass.setVisibility(View.GONE);
                    connectwif.setBackground(getDrawable(R.drawable.greenshape));
                    // Clearing the field fires afterTextChanged with "". The box already reads as
                    // checked by then, so the button stays enabled.
                    inputwifipass.setText("");
                    connectwif.setEnabled(true);

                } else {
                    nopass.setVisibility(View.VISIBLE);
                }
            }
        });


        name.setText(ssid);

        final ImageView[] eyeopen = {view.findViewById(R.id.eyesopenwifi)};
        eyeopen[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eyeopens[0]) {
                    eyeopens[0] = false;
                    eyeopen[0].setImageResource(R.mipmap.btn_eye_off);
                    inputwifipass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputwifipass.setSelection(inputwifipass.getText().length());
                } else {
                    eyeopens[0] = true;
                    eyeopen[0].setImageResource(R.mipmap.btn_eye_on);
                    inputwifipass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputwifipass.setSelection(inputwifipass.getText().length());
                }
            }
        });

        connectwif.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                final String wifiPassword = inputwifipass.getText().toString();

                // Checked means the network has no password, so wifiPassword is "". Mode 2 in
                // DEVICE_NET_MODE_CONFIG uses MedcursorConnectActivityCopy, which gets no
                // devicetoken. Every other or unknown product type gets ConnectDeviceActivity with
                // the token.
                if (wifipasscheck.isChecked()) {
                    String producttype = (String) dalviraDevice.get("producttype");
                    Integer model = DalviraDeviceManager.DEVICE_NET_MODE_CONFIG.get(producttype);

                    if (model != null && model==2) {
                        Intent intent = new Intent(WifiListActivity.this, MedcursorConnectActivityCopy.class);
                        intent.putExtra("bluename", devicebulename);
                        intent.putExtra("ssid", ssid);
                        intent.putExtra("ssidpass", wifiPassword);
                        intent.putExtra("device",  dalviraDevice);

                        // Request code 1000 is not checked on return. onActivityResult reacts only
                        // to result code 200.
                        startActivityForResult(intent, 1000);

                    } else {
                        Intent intent = new Intent(WifiListActivity.this, ConnectDeviceActivity.class);

                        intent.putExtra("bluename", devicebulename);
                        intent.putExtra("ssid", ssid);
                        intent.putExtra("ssidpass", wifiPassword);
                        intent.putExtra("devicetoken", devicetoken);
                        intent.putExtra("device",  dalviraDevice);

                        startActivityForResult(intent, 1000);
                    }
                } else {
                    // Without the no-password box, an empty password is refused with a toast and
                    // no screen opens.
                    if (inputwifipass.getText() != null && inputwifipass.getText().toString().length() > 0) {

                        String producttype = (String) dalviraDevice.get("producttype");
                        Integer model = DalviraDeviceManager.DEVICE_NET_MODE_CONFIG.get(producttype);

                        if (model != null && model==2){

                            Intent intent = new Intent(WifiListActivity.this, MedcursorConnectActivityCopy.class);
                            intent.putExtra("bluename", devicebulename);
                            intent.putExtra("ssid", ssid);
                            intent.putExtra("ssidpass", wifiPassword);
                            intent.putExtra("device",  dalviraDevice);

                            startActivityForResult(intent, 1000);

                        }else {

                            Intent intent = new Intent(WifiListActivity.this, ConnectDeviceActivity.class);

                            intent.putExtra("bluename", devicebulename);
                            intent.putExtra("ssid", ssid);
                            intent.putExtra("ssidpass", wifiPassword);
                            intent.putExtra("devicetoken", devicetoken);
                            intent.putExtra("device",  dalviraDevice);

                            startActivityForResult(intent, 1000);

                        }



                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.inputwifipass));
                    }
                }

            }
        });

        // The custom view is set after show(), so it replaces the content the dialog builds while
        // showing. Clearing FLAG_ALT_FOCUSABLE_IM lets the password field bring up the keyboard.
        loginAlertDialog.show();
        loginAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 设置可以弹出键盘
        loginAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = loginAlertDialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    // 获取当前连接的wifi的SSID（去掉两端的引号）
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiss = wifiInfo.getSSID();
        // Strips the double quotes the platform puts around the SSID, e.g. "\"Home\"" becomes
        // "Home". This assumes the value is at least two characters long.
        wifiss = wifiss.substring(1, wifiss.length() - 1);

        return wifiss;
    }

    // 扫描所有wifi，并把结果放到"wifiArray"数组中
    public void getAllNetWorkList() {
        // 每次点击扫描之前清空上一次的扫描结果
        if (sb != null) {
            // Each scan starts with an empty buffer. wifiArray itself is never cleared, so
            // networks from earlier scans stay listed.
            sb = new StringBuffer();
        }


        wiFiAdmin.startScan();

        // 得到扫描结果
        list = wiFiAdmin.getWifiList();
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                // 得到扫描结果
                mScanResult = list.get(i);

                // a reaches wifiArray.size() only when no entry has this SSID, so each SSID is
                // kept once. A blank SSID stops the search at 0, so it is skipped unless wifiArray
                // is still empty.
                int a = 0;
                for (; a < wifiArray.size(); a++) {
                    if (mScanResult.SSID != null && mScanResult.SSID.length() != 0) {
                        if (wifiArray.get(a).getSSID().equals(mScanResult.SSID)) {
                            break;
                        }
                    } else {
                        // ssid为空时 直接进入 break 不添加 当前内容 相同问题不大！
                        break;
                    }
                }

                if (a == wifiArray.size()) {
                    WifiInfo wifiInfo = new WifiInfo(mScanResult.BSSID, mScanResult.SSID, mScanResult.capabilities,
                            mScanResult.level);
                    // 添加扫描结果
                    if (wifiInfo.getSSID().equals(getConnectWifiSsid())) {
                        wifiArray.add(wifiInfo);
                        // This moves the connected network to the head. With 5 entries, the new
                        // one at index 4 swaps with index 0, and the old head goes to index 4.
                        Collections.swap(wifiArray, wifiArray.size() - 1, 0);
                    } else {
                        wifiArray.add(wifiInfo);
                    }
                }
            }

            // 设置数据
            wifiInfoAdapter.setdata(wifiArray);
            wifiInfoAdapter.notifyDataSetChanged();

            // Entries kept from earlier scans were not moved by the swap above, so this pass puts
            // the connected network first again. Each SSID appears once, so at most one swap
            // happens.
            for (int a = 0; a < wifiArray.size(); a++) {
                Log.d("getConnectWifiSsid", "getConnectWifiSsid:////+++++ " + wifiArray.get(a).getSSID() +getConnectWifiSsid());
                if (wifiArray.get(a).getSSID().equals(getConnectWifiSsid())) {
                    Collections.swap(wifiArray, a, 0);

                    Log.d("getConnectWifiSsid", "getConnectWifiSsid://// " + wifiArray.get(0).getSSID());
                }
            }
            wiFiAdmin.getConfiguration();

            // 设置监听
            binding.listWiFi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                String wifiItemSSID = null;

                @Override
                @SingleClick
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The SSID is taken from the raw scan list at the clicked position, while the
                    // dialog title comes from the adapter's list at the same position.
                    wifiItemSSID = list.get(position).SSID;

                    // 查询当前wifi的配置，然后弹出输入密码dialog
                    wiFiAdmin.IsConfiguration("\"" + list.get(position).SSID + "\"");
                    getconnectinfo(list, wifiInfoAdapter.getList().get(position).getSSID());

                }
            });

        }
    }



    private void getdevicetokenpost() {

        viewModel.getDeviceToken(new ObserverCallback<String>() {

            @Override
            public void success(String deviceinfoBean) {

                devicetoken=deviceinfoBean;


            }

            public void failure(ResponseExcetion responseExcetion) {

            }
        });

    }



    private void showdailog(){
        final AlertDialog loginAlertDialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.notfindwifi, null, false);
        ImageView close = view.findViewById(R.id.wifilistclose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loginAlertDialog.dismiss();
            }
        });

        TextView gotit= view.findViewById(R.id.serchagine);

        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginAlertDialog.dismiss();

            }
        });

        // As with the password dialog, the view is set after show() so it replaces the default
        // content.
        loginAlertDialog.show();
        Window window = loginAlertDialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child returning 200 closes this screen with 200 too, whatever the request code.
        if(resultCode==200){

            Intent i=new Intent();
            setResult(200, i);
            finish();

        }
    }
}
