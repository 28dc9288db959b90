/*
 * Guides the user through putting a device into pairing mode, scans Bluetooth LE for it, and hands
 * the first suitable device to a network-setup screen. initData fills the hint texts and
 * animations from the product type's configuration. A tap on tvpreesadd, or a retry in the
 * not-found dialog, starts the scan and posts a 60-second timeout to mHandler. bleScanCallback
 * filters the results by name and rewrites each name so that it ends in a 12-character MAC. It
 * skips devices already in BtManager's list and passes only the first new one to checkBind.
 * checkBind picks the next screen from the server's answer and the product's netConfigType, and a
 * result code of 200 from that screen is passed back up.
 */
package com.dalvira.common.view.device;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.bluetooth.blelibrary.DalviraDevice;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleScanCallback;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.bluetooth.blelibrary.ble.model.ScanRecord;
import com.dalvira.bluetooth.blelibrary.ble.utils.ByteUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.DevicebundBean;
import com.dalvira.common.contreal.DevicelistBean;
import com.dalvira.common.databinding.ActivityProductlistaddBinding;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.service.BtConnectCallback;
import com.dalvira.common.service.BtManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are shared between the scan callback, the timeout handler and the click handlers, so
 * a scan start must reset deviceList before results arrive.
 */
public class ProductlistaddActivity extends BaseActivity<ActivityProductlistaddBinding, DeviceViewModel> implements View.OnClickListener{
    /**
     * Holds the devices accepted in the current scan. It is cleared at each scan start and only
     * its size is read. Once it is non-empty, later matches no longer reach checkBind and the
     * timeout message does nothing.
     */
    private List<BleDevice> deviceList = new ArrayList<>();
    /**
     * Taken from the "bluename" extra. onLeScan keeps only devices whose advertised name contains
     * this text.
     */
    private String bluetouchname;
    /**
     * Key for DeviceManager's per-product configuration. It is also stored on each accepted
     * device, where checkBind reads it back.
     */
    private String producttype;
    private String productname;
    /**
     * Library singleton, shared with every other user of Ble.getInstance().
     */
    private Ble<DalviraDevice> ble = Ble.getInstance();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_productlistadd;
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

        ((ActivityProductlistaddBinding) binding).animationView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ActivityProductlistaddBinding) binding).animationView.getLayoutParams();
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
                layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.45);
                ((ActivityProductlistaddBinding) binding).animationView.setLayoutParams(layoutParams);
            }
        });
        // The loading animation is replaced only when a non-empty JSON is configured; otherwise
        // the layout's own animation stays.
        String load = DeviceManager.getInstance().getDalviraAnimalBean().getLoadAnimJson();
        if (!TextUtils.isEmpty(load)) {
            ((ActivityProductlistaddBinding) binding).animationLoad.setAnimation(load);
        }
        // Everything before the first colon is shown bold. For example "Step 1: hold the button"
        // makes "Step 1" bold.
        String crownstep1 = getResources().getString(R.string.pressdevice1);
        int index1 = crownstep1.indexOf(":");
        SpannableString spannableString = new SpannableString(crownstep1);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ActivityProductlistaddBinding) binding).tvcrownfulstep1.setText(spannableString);
        String crownstep2 = getResources().getString(R.string.pressdevice2);
        int index2 = crownstep2.indexOf(":");
        SpannableString spannableString2 = new SpannableString(crownstep2);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setText(spannableString2);
        ((ActivityProductlistaddBinding) binding).tvpreesadd.setOnClickListener(this);
        ((ActivityProductlistaddBinding) binding).imgpreesback.setOnClickListener(this);
        // All three extras can be absent. With an empty producttype the whole configuration block
        // below is skipped and the default texts stay.
        bluetouchname = getIntent().getStringExtra("bluename");
        producttype = getIntent().getStringExtra("producttype");
        productname = getIntent().getStringExtra("productname");
        // getAddTopHint is a comma-separated list whose first field selects the layout. Modes 1
        // and 3 show the two step lines, modes 2 and 100 show only tvicemarksetp, and any other
        // value also shows only tvicemarksetp with its default text.
        if(!TextUtils.isEmpty(producttype)){
            String config = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getAddTopHint();
            if(!TextUtils.isEmpty(config)){
                ((ActivityProductlistaddBinding) binding).animationView.setAnimation(DeviceManager.getInstance().getDalviraDeviceBean(producttype).getAddAnimJson());
                String[] configDetails = config.split(",");
                if("1".equals(configDetails[0])){
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep1.setVisibility(View.VISIBLE);
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setVisibility(View.VISIBLE);
                    ((ActivityProductlistaddBinding) binding).tvicemarksetp.setVisibility(View.GONE);
                    // Mode 1 uses the second field as a suffix on the resource names. For example,
                    // config "1,5" looks up tv_pressdevice15 and tv_pressdevice25.
                    int id1 = getResources().getIdentifier("tv_pressdevice1" + configDetails[1], "string", getPackageName());
                    int id2 = getResources().getIdentifier("tv_pressdevice2" + configDetails[1], "string", getPackageName());
                    String crownstep1reset = getResources().getString(id1);
                    int index1reset = crownstep1reset.indexOf(":");
                    SpannableString spannableStringreset = new SpannableString(crownstep1reset);
                    spannableStringreset.setSpan(new StyleSpan(Typeface.BOLD), 0, index1reset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep1.setText(spannableStringreset);
                    String crownstep2reset = getResources().getString(id2);
                    int index2reset = crownstep2reset.indexOf(":");
                    SpannableString spannableString2reset = new SpannableString(crownstep2reset);
                    spannableString2reset.setSpan(new StyleSpan(Typeface.BOLD), 0, index2reset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setText(spannableString2reset);
                }else if("2".equals(configDetails[0])){
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep1.setVisibility(View.GONE);
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setVisibility(View.GONE);
                    ((ActivityProductlistaddBinding) binding).tvicemarksetp.setVisibility(View.VISIBLE);
                    // getIdentifier returns 0 when no resource has that name, and getString(0)
                    // then throws Resources.NotFoundException. The catch logs this and the text
                    // keeps whatever the layout set.
                    try {
                        int sleepDeviceResource = getResources().getIdentifier("sleepDevice", "string", getPackageName());
                        String sleepDevice = getResources().getString(sleepDeviceResource);
                        if(!TextUtils.isEmpty(sleepDevice)){
                            ((ActivityProductlistaddBinding) binding).tvicemarksetp.setText(sleepDevice);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e("err step","Need to identify the string resource which means sleepDevice");
                    }
                }else if("3".equals(configDetails[0])){
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep1.setVisibility(View.VISIBLE);
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setVisibility(View.VISIBLE);
                    ((ActivityProductlistaddBinding) binding).tvicemarksetp.setVisibility(View.GONE);
                    // Mode 3 takes the first step text from a string resource named by
                    // getNetStepStr. The second line comes from the fixed resource kettleDevice2
                    // and is turned orange.
                    String stepStr = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetStepStr();
                    try {
                        int deviceResource = getResources().getIdentifier(stepStr, "string", getPackageName());
                        String device = getResources().getString(deviceResource);
                        if(!TextUtils.isEmpty(device)){
                            ((ActivityProductlistaddBinding) binding).tvcrownfulstep1.setText(device);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e("err step","Need to identify the string resource which means " + stepStr);
                    }
                    try {
                        int kettleDeviceResource = getResources().getIdentifier("kettleDevice2", "string", getPackageName());
                        String kettleDevice = getResources().getString(kettleDeviceResource);
                        if(!TextUtils.isEmpty(kettleDevice)){
                            ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setText(kettleDevice);
                            ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setTextColor(ContextCompat.getColor(this,R.color.orange));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e("err step","Need to identify the string resource which means kettleDevice2");
                    }
                }else if("100".equals(configDetails[0])){
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep1.setVisibility(View.GONE);
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setVisibility(View.GONE);
                    ((ActivityProductlistaddBinding) binding).tvicemarksetp.setVisibility(View.VISIBLE);
                    // Mode 100 appends "_add" to the step name. For example, a step name "abc"
                    // looks up the resource abc_add.
                    String stepStr = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetStepStr();
                    try {
                        int commonDeviceResource = getResources().getIdentifier(stepStr + "_add", "string", getPackageName());
                        String commonDevice = getResources().getString(commonDeviceResource);
                        if(!TextUtils.isEmpty(commonDevice)){
                            ((ActivityProductlistaddBinding) binding).tvicemarksetp.setText(commonDevice);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e("err step","Need to identify the string resource which means " + stepStr + "_add");
                    }
                } else {
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep1.setVisibility(View.GONE);
                    ((ActivityProductlistaddBinding) binding).tvcrownfulstep2.setVisibility(View.GONE);
                    ((ActivityProductlistaddBinding) binding).tvicemarksetp.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only asks for Bluetooth to be switched on; no scan starts until tvpreesadd or the
        // dialog's retry is tapped.
        initBluetooth();
        ((ActivityProductlistaddBinding) binding).tvcanfinddivice.setOnClickListener(this);
        ((ActivityProductlistaddBinding) binding).tvcanfinddivice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        ((ActivityProductlistaddBinding) binding).tvcanfinddivice.getPaint().setAntiAlias(true);//抗锯齿

         // The NFC entry appears only for products that support it, and it opens NfcWifActivity
         // with the same product type and name.
         if(DeviceManager.getInstance().getDalviraDeviceBean(producttype).isSupportNfc()){
             ((ActivityProductlistaddBinding) binding).llNFC.setVisibility(View.VISIBLE);
            ((ActivityProductlistaddBinding) binding).llNFC.setOnClickListener(v -> {
                Intent intent = new Intent(this,NfcWifActivity.class);
                intent.putExtra("producttype",producttype);
                intent.putExtra("productname", productname);
                startActivity(intent);
            });
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        // Resets the list, shows the loading animation and pauses the guide animation before
        // scanning. Each start queues a fresh 60000 ms timeout message, and earlier ones are not
        // removed.
        if (id == R.id.tvpreesadd) {
            deviceList.clear();
            ((ActivityProductlistaddBinding) binding).animationLoad.setVisibility(View.VISIBLE);
            ((ActivityProductlistaddBinding) binding).animationView.pauseAnimation();
            ble.startScan(bleScanCallback);
            mHandler.sendEmptyMessageDelayed(0,60000);
        } else if (id == R.id.imgpreesback) {
            // Pending timeout messages and a running scan are cleaned up in onDestroy.
            finish();
        } else if (id == R.id.tvcanfinddivice) {
            // The dialog can be opened by hand at any time, even while a scan is running.
            showNotFoundDialog();
        }
    }

    private void initBluetooth() {
        // turnOnBlueTooth is asked only when the adapter is off, so an enabled adapter gets no
        // prompt.
        if (!ble.isBleEnable()) {
            ble.turnOnBlueTooth(this);
        }
    }

    /**
     * Scan results arrive here for every advertisement seen until stopScan is called.
     */
    BleScanCallback<DalviraDevice> bleScanCallback = new BleScanCallback<DalviraDevice>() {
        @Override
        public void onLeScan(DalviraDevice device, BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            // Holds the library's locker while the result is handled, so this handling does not
            // interleave with other code that takes the same lock.
            synchronized (ble.getLocker()){
                Log.d("bluename", "onScanResult:// " + rssi + "//??" + device.getBleName() + "//" + device.getBleAddress());
                // Devices without a name are ignored. The raw name is kept with setDeviceboothname
                // before the rename steps below change getBleName.
                if(device.getBleName()!=null) {
                    device.setDeviceboothname(device.getBleName());
                    // Both device and device1 refer to the same object, so every setter and put
                    // below changes one instance.
                    if (device.getBleName().contains(bluetouchname) && !deviceList.contains(device)) {
                        final DalviraDevice device1 = device;
                        // For "Bluetooth BP" the manufacturer data is searched, and the first
                        // 6-byte entry is turned into hex, appended to the name and stored as
                        // "realMac". The loop stops at that entry.
                        if (device1.getBleName().equalsIgnoreCase("Bluetooth BP")) {
                            ScanRecord record = ScanRecord.parseFromBytes(scanRecord);
                            SparseArray<byte[]> bts = record.getManufacturerSpecificData();
                            for (int i = 0; i < bts.size(); i++) {
                                if (bts.valueAt(i).length == 6) {
                                    String macHex = ByteUtils.toHexStringMc(bts.valueAt(i));
                                    device.setBleName("Bluetooth BP-" + macHex);
                                    device.setScanRecord(record);
                                    device1.put("realMac", macHex);
                                    break;
                                }
                            }
                        }
                        // A short NEK-PM03 name gets the address without colons. For example,
                        // address AA:BB:CC:DD:EE:FF gives NEK-PM03-AABBCCDDEEFF, which is long
                        // enough to skip the next rule.
                        if (device.getBleName().startsWith("NEK-PM03") && device.getBleName().length() < 12) {
                            device.setBleName("NEK-PM03-" + device.getBleAddress().replaceAll(":", ""));
                        }
                        // Any other name that carries no MAC (shorter than 12 characters, or a plain
                        // "Bluetooth BP" without a 6-byte entry) gets the address the same way.
                        if (device.getBleName().length() < 12 || device.getBleName().equalsIgnoreCase("Bluetooth BP")) {
                            device.setBleName(device.getBleName() + "-" + device.getBleAddress().replaceAll(":", ""));
                        }
                        device1.put("producttype", producttype);
                        // The last 12 characters of the final name are taken as the MAC. For
                        // example, NEK-PM03-AABBCCDDEEFF gives AABBCCDDEEFF, which is stored both
                        // as "devicemac" and as bluemac.
                        device1.put("devicemac", device.getBleName().substring(device.getBleName().length() - 12));
                        device1.setBluemac(device.getBleName().substring(device.getBleName().length() - 12, device.getBleName().length()));
                        device1.setBleName(device.getBleName());
                        device1.setBleAddress(device.getBleAddress());
                        // The platform BluetoothDevice travels with the device as an extra so that
                        // later screens can reach it.
                        device1.put("device", bluetoothDevice);
                        //是否是新的设备
                        int type = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetConfigType();
                        // The device counts as known when any entry in BtManager's list has this
                        // MAC as its name, compared without regard to case.
                        boolean haveDataInHome = false;
                        for (DevicelistBean bean : BtManager.getInstance().getDeviceList()) {
                            if (bean.getName().equalsIgnoreCase(device.getBluemac())) {
                                haveDataInHome = true;
                            }
                        }
                        // A known device is never added or checked. With type 3 and no live
                        // connection, it is connected through BtManager with an empty callback,
                        // and the scan keeps running.
                        if (haveDataInHome) {
                            if (type == 3 && device.getConnectionState() != BleDevice.CONNECTED) {
                                BtManager.getInstance().connectDevice(device, new BtConnectCallback() {
                                    @Override
                                    public void getState(BleDevice device) {

                                    }
                                });
                            }
                            return;
                        }
                        // Only the first new device per scan is accepted. Its arrival hides the
                        // loading animation and starts the bind check, and later matches are
                        // dropped because the list is no longer empty.
                        if (deviceList.size() == 0) {
                            deviceList.add(device1);
                            ((ActivityProductlistaddBinding) binding).animationLoad.setVisibility(View.GONE);
                            checkBind(device.getBluemac(), device.getBleName(), device);
                        }
                    }
                }
            }
        }

        // Scan start, stop and failure only call the base behaviour, so a failed scan ends only
        // when the 60-second timeout fires.
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * Called with the rewritten name and its 12-character tail. An empty MAC is logged and nothing
     * further happens.
     */
    private void checkBind(String bluemac, String bluename, DalviraDevice dalviraDevice) {
        if(TextUtils.isEmpty(bluemac)){
            Log.e("isbunging ? ","mac get is null");
            return;
        }
        // The server is queried with the MAC in lower case. The reply decides the next screen, and
        // each screen is started with request code 1000 so that onActivityResult can pass on its
        // result.
        viewModel.isBind(bluemac.toLowerCase(), new ObserverCallback<DevicebundBean>() {
            @Override
            public void success(DevicebundBean result) {
                // The product type is read back from the device's extras rather than from the
                // field.
                String producttype = dalviraDevice.get("producttype");
                int netConfigType = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetConfigType();
                // Type 3 opens BlueConnectActivity with the MAC under "bluetouchname" and the
                // device as a direct extra. Types 1 and 2 open WifiListActivity with the full name
                // and the device inside a bundle under "data". Any other type only shows a toast.
                if (netConfigType == 3) {
                    Intent intent = new Intent(ProductlistaddActivity.this, BlueConnectActivity.class);
                    intent.putExtra("bluetouchname", bluemac);
                    intent.putExtra("dalviraDevice", dalviraDevice);
                    startActivityForResult(intent, 1000);
                } else if (netConfigType == 2 || netConfigType == 1) {
                    Intent intent = new Intent(ProductlistaddActivity.this, WifiListActivity.class);
                    intent.putExtra("bluetouchname", bluename);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", dalviraDevice);
                    intent.putExtra("device", bundle);
                    startActivityForResult(intent, 1000);
                } else {
                    ToastUtils.showShort(getString(R.string.str_config_wifi_way));
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                String producttype = dalviraDevice.get("producttype");
                int netConfigType = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetConfigType();
                // Error code 703 opens ReseatbundActivity, but only for products whose type is not
                // 3. Every other failure shows the server's message as a toast.
                if (netConfigType != 3 && responseExcetion.getCode() == 703) {
                    Intent intent = new Intent(ProductlistaddActivity.this, ReseatbundActivity.class);
                    intent.putExtra("bluetouchname", bluename);
                    intent.putExtra("mac", bluemac);
                    intent.putExtra("productname", productname);
                    intent.putExtra("producttype", producttype);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", dalviraDevice);
                    intent.putExtra("device", bundle);
                    startActivityForResult(intent, 1000);
                    Log.d("bluetouchname", "onResponse: 444444444");
                } else {
                    ToastUtils.showShort(responseExcetion.getMsg());
                }
            }
        });
    }

    /**
     * Created while the activity is being built, so it uses the main thread's looper and may touch
     * the views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0, the scan timeout, is handled. When a device was accepted in time,
            // the message does nothing and the scan is left running.
            switch (msg.what) {
                case 0:
                    // scan timed out: show the "device not found" dialog unless a device was found
                    if(deviceList.size()>0){

                    }else {
                        // Without an accepted device the dialog is shown, the scan is stopped, and
                        // the screen goes back to the paused guide animation.
                        showNotFoundDialog();
                        ble.stopScan();
                        ((ActivityProductlistaddBinding) binding).animationLoad.setVisibility(View.GONE);
                        ((ActivityProductlistaddBinding) binding).animationView.playAnimation();
                    }
            }
        }
    };

    private void showNotFoundDialog() {
        // A bottom sheet-style dialog built from a custom layout. It offers a close button and a
        // retry that restarts the scan exactly like tvpreesadd.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.notfinddevicedailog, null, false);
        ImageView close = view.findViewById(R.id.nofinddeviceclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tryAgain = view.findViewById(R.id.tvtryagine);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the scan in the same order as onClick, including a new 60-second
                // timeout, and then closes the dialog.
                deviceList.clear();
                ((ActivityProductlistaddBinding) binding).animationLoad.setVisibility(View.VISIBLE);
                ((ActivityProductlistaddBinding) binding).animationView.pauseAnimation();
                ble.startScan(bleScanCallback);
                mHandler.sendEmptyMessageDelayed(0,60000);
                dialog.dismiss();
            }
        });
        // show() must come first: the dialog installs its own content when it is shown, and
        // setContentView afterwards replaces it with the custom view.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        // A transparent background lets the layout's own shape show, and the dialog is placed at
        // the bottom at full width.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message keeps a queued timeout from opening a dialog on a
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // A scan still running would keep calling into this screen.
        if (ble.isScanning()) {
            ble.stopScan();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only defers to the base class, so Back behaves as usual.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns 200 closes this screen too, passing 200 up. The request
        // code is not checked, and other result codes leave this screen open.
        if (resultCode == 200) {
            setResult(200, new Intent());
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Only defers to the base class; nothing here restarts a scan when the screen returns.
        super.onResume();
    }
}
