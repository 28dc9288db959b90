/*
 * Lists the Wi-Fi networks the phone can see so the user can pick one and enter its password, then
 * hands the SSID, password and Bluetooth device to a connect screen. Each scan from WifiAdmin is
 * merged by SSID into wifiArray with 2.4 GHz and 5 GHz flags, sorted by signal strength, and the
 * currently joined network is moved to the top before the adapter is refreshed. Tapping a row
 * opens a bottom password dialog whose connect button chooses the next activity from the device's
 * netConfigType. A device token is requested in the background at start and passed to one of the
 * two connect screens. Result code 200, from the close button or returned by a connect screen,
 * finishes this screen with 200 as well.
 */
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
import com.dalvira.common.aop.Permissions;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityWifiListBinding;
import com.dalvira.common.manager.AnalyticsBaseUtils;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.WifiAdmin;
import com.dalvira.common.utils.WifiInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class WifiListActivity extends BaseActivity<ActivityWifiListBinding, DeviceViewModel> {
    private WiFiInfoAdapter wifiInfoAdapter;
    private String bleName;
    private WifiManager wifiManager;
    private WifiAdmin wiFiAdmin;
    private ScanResult mScanResult;
    /**
     * Merged scan entries, one per SSID. It is not cleared in this class, so each refresh adds
     * only SSIDs not seen before and only sets band flags on existing entries, which keep their
     * first BSSID, capabilities and level.
     */
    private ArrayList<WifiInfo> wifiArray = new ArrayList<>();
    private StringBuffer sb = new StringBuffer();
    /**
     * Raw list from the latest scan, replaced on every call to getAllNetWorkList and handed to
     * showPasswordDialog on item click.
     */
    private List<ScanResult> list;
    private BleDevice dalviraDevice;
    private SharedPreferences sharedPreferences;
    private String devicetoken;
    private String wifiPassword = null;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wifi_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Permissions({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public void initData() {
        super.initData();
        // Wi-Fi scan results need location permission on recent Android versions, so fine location
        // is requested here with request code 110 if it has not been granted yet.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(this), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Objects.requireNonNull(this),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    110);
        }
        // The device comes as a nested Bundle, "device" holding "data". If that bundle is absent,
        // dalviraDevice stays null, and the connect button later reads producttype from it.
        Bundle bundle = getIntent().getBundleExtra("device");
        if (bundle != null) {
            dalviraDevice = (BleDevice) bundle.get("data");
        }
        bleName = getIntent().getStringExtra("bluetouchname");
        // Order matters here: WifiAdmin and the adapter from initLayout must both exist before
        // getAllNetWorkList runs below, because the scan fills that adapter.
        wiFiAdmin = new WifiAdmin(this);
        initLayout();

///关闭页面
        binding.tvcalclewifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 200 is the same result code that onActivityResult forwards, so the caller sees
                // one code whether the user closes this screen or a connect screen finishes.
                Intent i = new Intent();
                setResult(200, i);
                finish();
            }
        });
        // Underlines the "can't find" text so it reads as a link; anti-aliasing keeps the drawn
        // underline smooth.
        binding.cantfind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.cantfind.getPaint().setAntiAlias(true);
        binding.cantfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNotFoundDialog();
            }
        });
        getAllNetWorkList();
        sharedPreferences = getSharedPreferences("myshared", Context.MODE_MULTI_PROCESS);

        // The token arrives asynchronously. Until success runs, or if the request fails,
        // devicetoken is null and is passed on as null; ConnectDeviceActivity then fetches its own.
        getdevicetokenpost();
    }

    @SuppressLint("WifiManagerLeak")
    public void initLayout() {
        wifiInfoAdapter = new WiFiInfoAdapter(this);
        binding.listWiFi.setAdapter(wifiInfoAdapter);
        /* 取得Wifi服务 */
        wifiManager = (android.net.wifi.WifiManager) getSystemService(Context.WIFI_SERVICE);
    }

    /* Refresh handler */
    final Handler refreshWifiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getAllNetWorkList();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sleeps 3000 ms on whatever thread runs it, then posts message 1 so the handler rescans. If
     * interrupted, it only prints the trace and sends nothing.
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

    /**
     * Android reports a known SSID wrapped in double quotes, and cutting the first and last
     * characters unwraps it, for example "\"Home\"" becomes Home.
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        ssid = ssid.substring(1, ssid.length() - 1);
        return ssid;
    }

    /**
     * Starts a scan, reads WifiAdmin's current results, merges them into wifiArray, sorts and
     * reorders them, then pushes them to the adapter and rebinds the item click.
     */
    public void getAllNetWorkList() {
        if (sb != null) {
            sb = new StringBuffer();
        }
        wiFiAdmin.startScan();
        list = wiFiAdmin.getWifiList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                mScanResult = list.get(i);
                //把获取的WiFi格式进行过滤，SSID一样的时候筛选频段
                for (int a = 0; a <= wifiArray.size(); a++) {
                    if (a == wifiArray.size()) {//说明该item不存在

                        boolean issupport2 = false, issupport5 = false;
                        // Band test by frequency in MHz: 2437 becomes "2437", which starts with
                        // "2", so it is marked 2.4 GHz. 5180 fails that test but lies between 4900
                        // and 5900, so it is marked 5 GHz.
                        if ((mScanResult.frequency + "").startsWith("2") || (mScanResult.frequency > 2400 && mScanResult.frequency < 2500)) {
                            issupport2 = true;
                        } else if (mScanResult.frequency > 4900 && mScanResult.frequency < 5900) {
                            issupport5 = true;
                        }

                        WifiInfo wifiInfo = new WifiInfo(
                                mScanResult.BSSID,
                                mScanResult.SSID,
                                mScanResult.capabilities, mScanResult.level, issupport2, issupport5);
                        wifiArray.add(wifiInfo);
                        break;
                    }
                    // A result with a null or empty SSID stops the search at the first stored
                    // entry without adding anything. It is stored only when wifiArray is still
                    // empty, because then a == 0 == size takes the add branch above.
                    if (mScanResult.SSID != null && mScanResult.SSID.length() != 0) {
                        if (wifiArray.get(a).getSSID().equals(mScanResult.SSID)) {
                            if ((mScanResult.frequency + "").startsWith("2") || (mScanResult.frequency > 2400 && mScanResult.frequency < 2500)) {
                                wifiArray.get(a).setSupport2(true);
                            } else if (mScanResult.frequency > 4900 && mScanResult.frequency < 5900) {
                                wifiArray.get(a).setSupport5(true);
                            }
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Sorts by level descending, so the stronger signal comes first. Example: levels -70
            // and -40 give -40 - (-70) = 30 > 0, which places -70 after -40.
            wifiArray.sort(new Comparator<WifiInfo>() {
                @Override
                public int compare(WifiInfo o1, WifiInfo o2) {
                    return o2.level - o1.level;
                }
            });

            // Moves the network the phone is joined to onto position 0, keeping the signal order
            // of the rest. Only the first match is moved, and getConnectWifiSsid is queried again
            // on each pass.
            for (int a = 0; a < wifiArray.size(); a++) {
                Log.d("getConnectWifiSsid", "getConnectWifiSsid:////+++++ " + wifiArray.get(a).getSSID() +getConnectWifiSsid());
                if (wifiArray.get(a).getSSID().equals(getConnectWifiSsid())) {
                    WifiInfo temp = wifiArray.get(a);
                    wifiArray.remove(a);
                    wifiArray.add(0, temp);
                    Log.d("getConnectWifiSsid", "getConnectWifiSsid://// " + wifiArray.get(0).getSSID());
                    break;
                }
            }
            wifiInfoAdapter.setdata(wifiArray);
            wifiInfoAdapter.notifyDataSetChanged();
            wiFiAdmin.getConfiguration();

            // Rebound on every refresh, replacing the previous listener. Position i indexes the
            // adapter's list, which after setdata is the sorted array with the joined network
            // first.
            binding.listWiFi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SingleClick
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // 查询当前wifi的配置，然后弹出输入密码dialog
                    wiFiAdmin.IsConfiguration("\"" + wifiInfoAdapter.getList().get(i).getSSID() + "\"");
                    // Opens the password dialog for the tapped SSID, as it is shown in the list
                    // without quotes.
                    showPasswordDialog(list, wifiInfoAdapter.getList().get(i).getSSID());

                }
            });
        }
    }

    /**
     * Builds a bottom-anchored password dialog for ssid. The checkbox, the text field and the
     * connect button share state: the button becomes usable once a password is typed or the
     * checkbox is ticked.
     */
    private void showPasswordDialog(List<android.net.wifi.ScanResult> list, String ssid) {
        // Held in a one-element array because the anonymous click listener cannot reassign a
        // captured local.
        final boolean[] passwordShown = {false};
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.wifiinputpassdailog, null, false);

        TextView name = view.findViewById(R.id.dailogwifiname);
        final EditText inputwifipass = view.findViewById(R.id.inputwifipass);
        final TextView connectButton = view.findViewById(R.id.connectwifi);
        CheckBox wifipasscheck = view.findViewById(R.id.wificheck);
        final RelativeLayout nopass = view.findViewById(R.id.rywifinopass);
        ImageView wificlose = view.findViewById(R.id.wificlose);

        ImageView ivWifi = view.findViewById(R.id.ivWifi);
        ivWifi.setImageResource(R.mipmap.ic_wifi_green);
        ivWifi.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));

        // Starts disabled and grey; afterTextChanged and the checkbox listener below are the only
        // things that turn it on.
        connectButton.setEnabled(false);
        inputwifipass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text greys out the button only while the checkbox is unticked. Any
                // non-empty text turns it green and enables it.
                if (s.toString().equals("")) {
                    if (!wifipasscheck.isChecked()) {
                        connectButton.setBackground(getDrawable(R.drawable.huiseshape));
                        connectButton.setEnabled(false);
                    }
                } else {
                    connectButton.setBackground(getDrawable(R.drawable.greenshape));
                    connectButton.setEnabled(true);
                }
            }
        });
        wificlose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        wifipasscheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Ticking hides the nopass layout and clears the text. setText("") fires
                // afterTextChanged while isChecked() already returns true, so the button stays
                // enabled. Unticking only shows the layout again, and the button keeps its state
                // until the text changes.
                if (isChecked) {
                    nopass.setVisibility(View.GONE);
                    connectButton.setBackground(getDrawable(R.drawable.greenshape));
                    inputwifipass.setText("");
                    connectButton.setEnabled(true);
                } else {
                    nopass.setVisibility(View.VISIBLE);
                }
            }
        });
        name.setText(ssid);

        // Again a one-element array so the listener can reach the icon it updates.
        ImageView[] eyeIcon = {view.findViewById(R.id.eyesopenwifi)};
        eyeIcon[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordShown[0]) {
                    passwordShown[0] = false;
                    eyeIcon[0].setImageResource(R.mipmap.btn_eye_off);
                    inputwifipass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Swapping the transformation method resets the cursor, so it is moved back to
                    // the end of the text. The same happens in the other branch.
                    inputwifipass.setSelection(inputwifipass.getText().length());
                } else {
                    passwordShown[0] = true;
                    eyeIcon[0].setImageResource(R.mipmap.btn_eye_on);
                    inputwifipass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputwifipass.setSelection(inputwifipass.getText().length());
                }
            }
        });
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                String wifiPassword = inputwifipass.getText().toString();
                // With the box ticked, the password is passed on as typed, which can be empty.
                // Without it, the branch below requires at least one character.
                if (wifipasscheck.isChecked()) {
                    String producttype=dalviraDevice.get("producttype");
                    // The product type picks the flow: 2 opens MedcursorConnectActivityCopy
                    // without a token, 1 opens ConnectDeviceActivity with devicetoken, and any
                    // other value only shows a toast. Both flows use request code 1000.
                    int netConfigType = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetConfigType();
                    if (netConfigType==2) {
                        AnalyticsBaseUtils.getInstance().eventFor_add_device(producttype);
                        Intent intent = new Intent(WifiListActivity.this, MedcursorConnectActivityCopy.class);
                        intent.putExtra("bluename", bleName);
                        intent.putExtra("ssid", ssid);
                        intent.putExtra("ssidpass", wifiPassword);
                        intent.putExtra("device", dalviraDevice);
                        startActivityForResult(intent, 1000);
                    } else if (netConfigType==1) {
                        AnalyticsBaseUtils.getInstance().eventFor_add_device(producttype);
                        Intent intent = new Intent(WifiListActivity.this, ConnectDeviceActivity.class);
                        intent.putExtra("bluename", bleName);
                        intent.putExtra("ssid", ssid);
                        intent.putExtra("ssidpass", wifiPassword);
                        intent.putExtra("devicetoken", devicetoken);
                        intent.putExtra("device", dalviraDevice);
                        startActivityForResult(intent, 1000);
                    } else {
                        ToastUtils.showShort(getString(R.string.str_config_wifi_way));
                    }
                } else if (inputwifipass.getText() != null && inputwifipass.getText().toString().length() > 0) {
                    String producttype=dalviraDevice.get("producttype");
                    int netConfigType = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetConfigType();
                    if (netConfigType==2) {
                        AnalyticsBaseUtils.getInstance().eventFor_add_device(producttype);
                        Intent intent = new Intent(WifiListActivity.this, MedcursorConnectActivityCopy.class);
                        intent.putExtra("bluename", bleName);
                        intent.putExtra("ssid", ssid);
                        intent.putExtra("ssidpass", wifiPassword);
                        intent.putExtra("device", dalviraDevice);
                        startActivityForResult(intent, 1000);
                    } else if (netConfigType==1) {
                        AnalyticsBaseUtils.getInstance().eventFor_add_device(producttype);
                        Intent intent = new Intent(WifiListActivity.this, ConnectDeviceActivity.class);
                        intent.putExtra("bluename", bleName);
                        intent.putExtra("ssid", ssid);
                        intent.putExtra("ssidpass", wifiPassword);
                        intent.putExtra("devicetoken", devicetoken);
                        intent.putExtra("device", dalviraDevice);
                        startActivityForResult(intent, 1000);
                    } else {
                        ToastUtils.showShort(getString(R.string.str_config_wifi_way));
                    }
                } else {
                    // Reached when the box is unticked and the field is empty, so the user is
                    // prompted to enter a password.
                    ToastUtils.showShort(getResources().getString(R.string.inputwifipass));
                }
            }
        });
        // The dialog is shown before its window is configured, because AlertDialog sets up its
        // window during show. The custom view and layout are applied afterwards.
        dialog.show();
        // Clearing these flags lets the EditText take focus and open the soft keyboard inside the
        // AlertDialog window. Requesting a visible input state shows the keyboard as the dialog
        // opens.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Asks the view model for a device token. On success it is stored in devicetoken and read when
     * ConnectDeviceActivity is launched; the failure callback leaves the field unchanged.
     */
    private void getdevicetokenpost() {

        viewModel.getDeviceToken(new ObserverCallback<String>() {

            @Override
            public void success(String token) {

                devicetoken=token;


            }

            public void failure(ResponseExcetion responseExcetion) {

            }
        });

    }

    /**
     * Shows a bottom sheet-style hint dialog for users who cannot find their network. Both of its
     * buttons only dismiss it and do not trigger a rescan.
     */
    private void showNotFoundDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.notfindwifi, null, false);
        ImageView close = view.findViewById(R.id.wifilistclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView gotit = view.findViewById(R.id.serchagine);
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Same show-then-configure order as the password dialog, so the custom view replaces the
        // default content.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on the result code alone, whatever the request code. A connect screen returning 200
        // closes this screen with 200, and other codes leave it open for another attempt.
        if (resultCode == 200) {
            Intent i = new Intent();
            setResult(200, i);
            finish();
        }
    }
}
