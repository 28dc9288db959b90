/*
 * Shows the Wi-Fi networks found by a scan, lets the user pick one and type its password (or mark
 * it as open), then asks the view model for a device token and starts NfcHintActivity with the
 * product details, token, SSID and password. initData reads the intent extras, sets up the list
 * adapter and calls getAllNetWorkList, which fills wifiArray and installs the item click handler.
 * A click opens showPasswordDialog, whose connect button calls getToken. The cancel control
 * finishes with result code 200 instead.
 */
package com.dalvira.common.view.device;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import androidx.appcompat.app.AlertDialog;

import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.adapter.WiFiInfoAdapter;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityWifiListBinding;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.utils.WifiAdmin;
import com.dalvira.common.utils.WifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NfcWifActivity extends BaseActivity<ActivityWifiListBinding, DeviceViewModel> {
    private WiFiInfoAdapter wifiInfoAdapter;
    private WifiManager wifiManager;
    /**
     * Scan result currently being examined in getAllNetWorkList; it is kept as a field but only
     * used inside that loop.
     */
    private ScanResult mScanResult;
    private WifiAdmin wiFiAdmin;
    /**
     * Latest scan results as returned by WifiAdmin; the item click handler reads from this list by
     * position, so it must be set before a click arrives.
     */
    private List<ScanResult> list;
    private String producttype;
    private String productname;
    private StringBuffer sb = new StringBuffer();
    /**
     * Networks shown in the list, one per SSID. Entries persist across calls to getAllNetWorkList
     * because the list is never cleared, so a rescan only adds SSIDs not already present.
     */
    private ArrayList<WifiInfo> wifiArray = new ArrayList<>();
    /**
     * Network name and password passed in by the caller; when the user opens the dialog for this
     * same SSID the password field is prefilled with pwd.
     */
    private String ssid,pwd;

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
        // Any of these extras may be null; producttype and productname are only forwarded to the
        // next screen, and ssid is null-checked with TextUtils.isEmpty before use.
        producttype = getIntent().getStringExtra("producttype");
        productname = getIntent().getStringExtra("productname");
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");
        wiFiAdmin = new WifiAdmin(this);
        wifiInfoAdapter = new WiFiInfoAdapter(this);
        binding.listWiFi.setAdapter(wifiInfoAdapter);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        binding.tvcalclewifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // Cancelling reports result code 200 with an empty intent, so the calling screen
                // can tell a cancel apart from other results.
                setResult(200, i);
                finish();
            }
        });
        // Underlines the "can't find" link text; anti-aliasing keeps the underline smooth.
        binding.cantfind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.cantfind.getPaint().setAntiAlias(true);
        binding.cantfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
        getAllNetWorkList();
    }

    /**
     * Returns the SSID of the network the device is connected to. getSSID wraps a readable name in
     * double quotes, so the first and last characters are cut off, e.g. "\"Home\"" becomes Home.
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String connectedSsid = wifiInfo.getSSID();
        connectedSsid = connectedSsid.substring(1, connectedSsid.length() - 1);
        return connectedSsid;

    }

    public void getAllNetWorkList() {

        // sb is set on construction, so this always replaces it with an empty buffer.
        if (sb != null) {
            sb = new StringBuffer();
        }
        wiFiAdmin.startScan();
        list = wiFiAdmin.getWifiList();
        if (list != null) {

            // Within the comparison loop, a result is skipped when its SSID is null or empty or
            // equals the SSID of an entry already kept in wifiArray.
            for (int i = 0; i < list.size(); i++) {

                mScanResult = list.get(i);
                boolean shouldAdd = true;
                for (int a = 0; a < wifiArray.size(); a++) {
                    if ( mScanResult.SSID == null || mScanResult.SSID.length() == 0) {
                        shouldAdd = false;
                        break;
                    }
                    if (wifiArray.get(a).getSSID().equals(mScanResult.SSID)) {
                        shouldAdd = false;
                        break;
                    }
                }
                if (!shouldAdd) {
                    continue;
                }
                //创建wifiinfo实例
                WifiInfo wifiInfo = new WifiInfo(mScanResult.BSSID, mScanResult.SSID,
                        mScanResult.capabilities, mScanResult.level);
                // The connected network is appended and then swapped to index 0. Example: [A, B]
                // plus connected C gives [A, B, C], and swapping index 2 with 0 gives [C, B, A].
                if (wifiInfo.getSSID().equals(getConnectWifiSsid())) {
                    wifiArray.add(wifiInfo);
                    Collections.swap(wifiArray, wifiArray.size() - 1, 0);//当前网络位于第一位

                } else {
                    wifiArray.add(wifiInfo);
                }
            }
            // The adapter gets wifiArray and is told to redraw before the second ordering pass
            // below runs.
            wifiInfoAdapter.setdata(wifiArray);
            wifiInfoAdapter.notifyDataSetChanged();
            // Second pass moves any entry matching the connected SSID to index 0. Since SSIDs are
            // unique in wifiArray, at most one entry matches, so the connected network ends up
            // first even if it was kept during an earlier call.
            for (int a = 0; a < wifiArray.size(); a++) {
                Log.d("getConnectWifiSsid", "getConnectWifiSsid:////+++++ " + wifiArray.get(a).getSSID() + getConnectWifiSsid());
                if (wifiArray.get(a).getSSID().equals(getConnectWifiSsid())) {
                    Collections.swap(wifiArray, a, 0);//当前网络位于第一位
                    Log.d("getConnectWifiSsid", "getConnectWifiSsid://// " + wifiArray.get(0).getSSID());
                }
            }
            wiFiAdmin.getConfiguration();
            // The listener is set again on every call, replacing any previous one.
            binding.listWiFi.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {
                        // Kept in the anonymous listener so the SSID of the last clicked row stays
                        // available after the click.
                        String wifiItemSSID = null;

                        @Override
                        @SingleClick
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // The SSID read here comes from the raw scan list, while the dialog
                            // title comes from the adapter's list at the same position.
                            wifiItemSSID = list.get(position).SSID;
                            wiFiAdmin.IsConfiguration("\"" + list.get(position).SSID + "\"");
                            showPasswordDialog(list, wifiInfoAdapter.getList().get(position).getSSID());
                        }
                    });
        }
    }

    private void showPasswordDialog(List<ScanResult> list, String ssid) {
        // One-element arrays let the anonymous listeners below change the visibility flag and
        // reach the eye icon, since captured locals must be effectively final.
        boolean passwordShown[] = {false};
        AlertDialog passwordDialog = new AlertDialog.Builder(NfcWifActivity.this).create();
        final View view = getLayoutInflater().inflate(R.layout.wifiinputpassdailog, null, false);
        TextView name = view.findViewById(R.id.dailogwifiname);
        EditText inputwifipass = view.findViewById(R.id.inputwifipass);
        TextView connectButton = view.findViewById(R.id.connectwifi);
        CheckBox wifipasscheck = view.findViewById(R.id.wificheck);
        RelativeLayout nopass = view.findViewById(R.id.rywifinopass);
        ImageView wificlose = view.findViewById(R.id.wificlose);
        ImageView ivWifi = view.findViewById(R.id.ivWifi);
        ivWifi.setImageResource(R.mipmap.ic_wifi_green);
        ImageView eyeIcon[] = {view.findViewById(R.id.eyesopenwifi)};
        ivWifi.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
        // Connect starts disabled and is enabled by the text watcher once text is typed, or by
        // ticking the no-password box.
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
                // Empty text disables connect only while the no-password box is unticked, so
                // clearing the field from the checkbox handler leaves the button enabled.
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

        // Prefills the password and shows it in plain text, with the cursor at the end, when the
        // chosen SSID equals the one passed in the intent.
        if (!TextUtils.isEmpty(this.ssid)&&ssid.equals(this.ssid)){
            inputwifipass.setText(pwd);
            passwordShown[0] = true;
            eyeIcon[0].setImageResource(R.mipmap.btn_eye_on);
            inputwifipass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            inputwifipass.setSelection(inputwifipass.getText().length());
        }


        wificlose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
        wifipasscheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box hides the password row and clears the field. The watcher then
                // sees empty text with the box already checked and leaves the button alone, after
                // which connect is enabled. Unticking only shows the row again and leaves the
                // button's state as it was.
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


        eyeIcon[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between masked and plain text. The cursor is moved to the end each time
                // because changing the transformation method resets the selection.
                if (passwordShown[0]) {
                    passwordShown[0] = false;
                    eyeIcon[0].setImageResource(R.mipmap.btn_eye_off);
                    inputwifipass.setTransformationMethod(PasswordTransformationMethod.getInstance());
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
            public void onClick(View v) {
                String wifiPassword = inputwifipass.getText().toString();

                // With the box ticked any typed text is ignored and an empty password is sent.
                // Otherwise an empty field shows a toast and stops here.
                if (wifipasscheck.isChecked()){
                    wifiPassword = "";
                }else if (TextUtils.isEmpty(wifiPassword)){
                    ToastUtils.showShort(getResources().getString(R.string.inputwifipass));
                    return;
                }
                getToken(ssid, wifiPassword);
            }
        });
        // The custom view is installed on the window after show(), which replaces the layout the
        // dialog sets up when shown. Clearing the not-focusable and alt-focusable-IM flags lets
        // the EditText take focus and the soft keyboard, and the soft input mode asks for the
        // keyboard to open.
        passwordDialog.show();
        passwordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final Window window = passwordDialog.getWindow();

        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置对话框背景为透明
        // Docks the dialog to the bottom of the screen at full width, with height set by its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    void getToken(String ssid, String pwd){
        // On success the token, product details, SSID and password are forwarded to
        // NfcHintActivity. This activity is not finished, so back returns here. On failure the
        // error message is shown as a toast.
        viewModel.getDeviceToken(new ObserverCallback<String>() {
            @Override
            public void success(String data) {
                Intent intent = new Intent(NfcWifActivity.this, NfcHintActivity.class);
                intent.putExtra("productname",productname);
                intent.putExtra("producttype", producttype);
                intent.putExtra("token", data);
                intent.putExtra("ssid", ssid);
                intent.putExtra("pwd", pwd);
                startActivity(intent);
            }

            @Override
            public void failure(ResponseExcetion e) {
                ToastUtils.showShort(e.getMsg());
            }
        });
    }

    private void showHelpDialog() {
        // 创建构建器
        final AlertDialog helpDialog = new AlertDialog.Builder(NfcWifActivity.this).create();
        // 获取自定义布局
        final View view = getLayoutInflater().inflate(R.layout.notfindwifi, null, false);
        ImageView close = view.findViewById(R.id.wifilistclose);
        // The close icon and the "got it" button both only dismiss the help dialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
        TextView gotit = view.findViewById(R.id.serchagine);
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
        helpDialog.show();
        final Window window = helpDialog.getWindow();
        // As with the password dialog, the custom view replaces the dialog's content after show()
        // and is docked full width at the bottom.
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置对话框背景为透明
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
