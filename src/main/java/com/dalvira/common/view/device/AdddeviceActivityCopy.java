/*
 * Drives the add-device screen: it loads the product catalogue from the view model, then runs a
 * repeating Bluetooth LE scan and lists each nearby device whose advertised name contains a
 * product's Bluetooth name. Each match has its name normalised to end in a 12-character MAC and is
 * checked against the devices BtManager already holds. Only unmatched devices join the horizontal
 * list; a held device of net-config type 3 is connected instead. Tapping a found device asks the
 * server about its binding and opens the Bluetooth, Wi-Fi or rebind screen, and a child screen
 * returning result code 200 closes this one.
 */
package com.dalvira.common.view.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.OnTitleBarListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.bluetooth.blelibrary.DalviraDevice;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleScanCallback;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleStatusCallback;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.bluetooth.blelibrary.ble.model.ScanRecord;
import com.dalvira.bluetooth.blelibrary.ble.utils.ByteUtils;
import com.dalvira.bluetooth.blelibrary.ble.utils.Utils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.adapter.DeviceinfoAdapter;
import com.dalvira.common.adapter.HorizontalListViewAdapterCopy;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.contreal.DevicebundBean;
import com.dalvira.common.contreal.DeviceinfoBean;
import com.dalvira.common.contreal.DevicelistBean;
import com.dalvira.common.databinding.ActivityAdddeviceBinding;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.service.BtConnectCallback;
import com.dalvira.common.service.BtManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_base/aty/add_device")
public class AdddeviceActivityCopy extends BaseActivity<ActivityAdddeviceBinding, DeviceViewModel> {

    /**
     * Product catalogue used to recognise scan results; it is replaced wholesale when the product
     * request succeeds and stays empty until then, so scan results before that match nothing.
     */
    private List<DeviceinfoBean> deviceinfoBeans = new ArrayList<>();
    /**
     * Devices found by the scan and not already bound; handed to the horizontal adapter in
     * initView, and every addition is followed by notifyDataSetChanged.
     */
    private List<DalviraDevice> deviceList = new ArrayList<>();
    private HorizontalListViewAdapterCopy horizontalListViewAdapter;
    private Ble<DalviraDevice> ble = Ble.getInstance();
    private DeviceinfoAdapter deviceinfoAdapter;
    private SharedPreferences sharedPreferences;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_adddevice;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initView();
        // The search animation is only replaced when the device manager supplies a non-empty
        // animation, otherwise the layout's own animation stays.
        String searchAnimJson = DeviceManager.getInstance().getDalviraAnimalBean().getBleSearchAnimJson();
        if (!TextUtils.isEmpty(searchAnimJson)){
            binding.animationView.setAnimation(searchAnimJson);
        }

        deviceinfoAdapter = new DeviceinfoAdapter(this);
        binding.lvprotictlist2.setAdapter(deviceinfoAdapter);
        // Catalogue taps open manual setup: dehumidifiers go through the routed step screen, every
        // other type through ProductlistaddActivity with request code 1000.
        binding.lvprotictlist2.setOnItemClickListener(new OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("DEHUMIDIFIER".equals(deviceinfoAdapter.getDeviceList().get(position).getTypeName())){
                    ARouter.getInstance().build("/app/aty/dehum_step")
                        .withString("bluename",deviceinfoAdapter.getDeviceList().get(position).getBluetooth())
                        .withString("producttype",deviceinfoAdapter.getDeviceList().get(position).getModel())
                        .withString("productname",deviceinfoAdapter.getDeviceList().get(position).getName())
                        .withString("model",deviceinfoAdapter.getDeviceList().get(position).getModel())
                        .navigation(AdddeviceActivityCopy.this);
                }else {
                    Intent intent = new Intent(AdddeviceActivityCopy.this, ProductlistaddActivity.class);
                    intent.putExtra("bluename",deviceinfoAdapter.getDeviceList().get(position).getBluetooth());
                    intent.putExtra("producttype",deviceinfoAdapter.getDeviceList().get(position).getModel());
                    intent.putExtra("productname",deviceinfoAdapter.getDeviceList().get(position).getName());
                    startActivityForResult(intent, 1000);
                }

            }
        });

    }

    private void initView() {
        horizontalListViewAdapter = new HorizontalListViewAdapterCopy(this);
        binding.horizlist.setAdapter(horizontalListViewAdapter);
        // Gives the adapter the same list instance that the scan callback appends to.
        horizontalListViewAdapter.setdata(deviceList);
        binding.titlebar.getRightView().setVisibility(View.GONE);
        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @SingleClick
            @Override
            public void onRightClick(View v) {

            }


        });
        sharedPreferences = DalviraUtils.getSp();
        // Starts the product request; scanning begins only from its success callback, because
        // matching needs the catalogue.
        getdeviceinfopost();
        binding.horizlist.setOnItemClickListener(new OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The MAC stored here is the last 12 characters of the normalised name, set by the
                // scan callback.
                String mac = horizontalListViewAdapter.getDeviceList().get(position).getBluemac();
                checkBind(mac, horizontalListViewAdapter.getDeviceList().get(position).getDeviceboothname(), horizontalListViewAdapter.getDeviceList().get(position),
                    horizontalListViewAdapter.getDeviceList().get(position).getDevicemode());
            }
        });
        // The status callback and timer start after the first scan request, so a Bluetooth
        // switch-on later still triggers scanning.
        initBleStatus();
        timer.start();
    }


    /**
     * Follows the adapter state: switching Bluetooth on goes through the location check before
     * scanning, switching it off stops any scan in progress.
     */
    private void initBleStatus() {
        ble.setBleStatusCallback(new BleStatusCallback() {
            @Override
            public void onBluetoothStatusChanged(boolean isOn) {
                if (isOn) {
                    checkGpsStatus();
                } else {
                    if (ble.isScanning()) {
                        ble.stopScan();
                    }
                }
            }

        });
    }

    /**
     * From Android M on, scanning waits until location is on; the dialog only opens location
     * settings (request code 4) and does not scan, so the scan starts on a later Bluetooth
     * switch-on or when the product list is reloaded.
     */
    private void checkGpsStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Utils.isGpsOpen(this)) {
            new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tips))
                .setMessage(getResources().getString(R.string.str_open_gps))
                .setPositiveButton(getResources().getString(R.string.str_sure), (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 4);
                })
                .setNegativeButton(getResources().getString(R.string.canale), null)
                .create()
                .show();
        } else {
            ble.startScan(bleScanCallback);
        }
    }

    /**
     * Runs for each advertisement; the ble locker serialises it with the library's own work on the
     * device objects.
     */
    BleScanCallback<DalviraDevice> bleScanCallback = new BleScanCallback<DalviraDevice>() {
        @Override
        public void onLeScan(DalviraDevice device, BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {

            synchronized (ble.getLocker()) {
                if (device.getBleName() != null) {
                    device.setDeviceboothname(device.getBleName());
                }
                // A device is matched against every product in turn; the first match either adds
                // it, or returns when it is already bound, so later products are not tried.
                for (int i = 0; i < deviceinfoBeans.size(); i++) {
                    if (device.getBleName() != null && device.getBleName().contains(deviceinfoBeans.get(i).getBluetooth())) {
                        // A device already in the list ends the product loop, which keeps each
                        // device listed once however often it advertises.
                        if (device.getBleName() != null && deviceList.contains(device)) {
                            break;
                        }
                        // device1 refers to the same object as device, so the setters below on
                        // either name change one instance.
                        DalviraDevice device1 = device;
                        // A plain "Bluetooth BP" name carries its MAC in a 6-byte
                        // manufacturer-data entry; the first such entry is turned to hex and
                        // appended to the name and also kept as realMac.
                        if (device.getBleName().equalsIgnoreCase("Bluetooth BP")) {
                            ScanRecord data = ScanRecord.parseFromBytes(scanRecord);
                            SparseArray<byte[]> bts =  data.getManufacturerSpecificData();
                            for (int z = 0; z < bts.size(); z++){
                                if (bts.valueAt(z).length == 6){
                                    String macHex = ByteUtils.toHexStringMc(bts.valueAt(z));
                                    device.setBleName("Bluetooth BP-" + macHex);
                                    device.setScanRecord(data);
                                    device1.put("realMac", macHex);

                                    break;
                                }
                            }

                        } else if (device.getBleName().startsWith("NEK-PM03") && (device.getBleName().length() < 12)){
                            device.setBleName("NEK-PM03-" + device.getBleAddress().replaceAll(":", ""));
                        }
                        // Any other name that carries no MAC (shorter than 12 characters, or a plain
                        // "Bluetooth BP" without a 6-byte entry) gets the address the same way.
                        if (device.getBleName().length() < 12 || device.getBleName().equalsIgnoreCase("Bluetooth BP")) {
                            device.setBleName(device.getBleName() + "-" + device.getBleAddress().replaceAll(":", ""));
                        }
                        device1.setDeviceboothname(device.getBleName());
                        device1.put("producttype",deviceinfoBeans.get(i).getModel());
                        // Both the devicemac extra and bluemac take the last 12 characters, so the
                        // example name yields "AABBCCDDEEFF"; a name still shorter than 12 here
                        // would throw.
                        device1.put("devicemac",device.getBleName().substring(device.getBleName().length() - 12));
                        device1.setDevicemode(deviceinfoBeans.get(i).getName());
                        device1.setBluemac(device.getBleName().substring(device.getBleName().length() - 12,device.getBleName().length()));
                        device1.setDevicepic(deviceinfoBeans.get(i).getPicture());
                        device1.setBleName(device.getBleName());
                        device1.setBleAddress(device.getBleAddress());
                        device1.put("device", bluetoothDevice);

                        // Shows the matched name and picture value in the deviceshow view.
                        binding.deviceshow.setText(device1.getDeviceboothname() + "//" + device1.getDevicepic());

                        // Net-config type of the matched product decides whether a bound device is
                        // reconnected here.
                        int mode =
                            DeviceManager.getInstance().getDalviraDeviceBean(deviceinfoBeans.get(i).getModel()).getNetConfigType();
                        boolean alreadyBound = false;
                        // A device counts as bound when any entry in BtManager's list has a name
                        // equal, ignoring case, to its 12-character MAC.
                        for (DevicelistBean bean : BtManager.getInstance().getDeviceList()){
                            if (bean.getName().equalsIgnoreCase(device.getBluemac())){
                                alreadyBound = true;
                            }
                        }
                        if (alreadyBound){
                            // Only type-3 products that are not yet connected are connected from
                            // the scan; the connect callback ignores the state.
                            if (mode == 3 && device.getConnectionState() != BleDevice.CONNECTED){
                                BtManager.getInstance().connectDevice(device, new BtConnectCallback() {
                                    @Override
                                    public void getState(BleDevice device) {

                                    }
                                });
                            }

                            // Leaves the whole callback, so a bound device never enters the list
                            // of devices to add.
                            return;
                        }

                        deviceList.add(device1);
                        horizontalListViewAdapter.notifyDataSetChanged();
                        // The first listed device hides the not-found notice, including one the
                        // timer has already shown.
                        binding.tvnofound.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public void onStart() {
            super.onStart();

        }

        // Each finished scan round starts another while the activity lives, which keeps scanning
        // running until onDestroy stops it.
        @Override
        public void onStop() {
            super.onStop();
            //循环扫描()
            if (!isDestroyed())
                ble.startScan(bleScanCallback);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };


    /**
     * 判断设备是否被绑定
     */
    private void checkBind(String bluemac, String bluename, DalviraDevice device, String productname) {
        // Without a MAC there is nothing to query, so the tap is only logged.
        if (TextUtils.isEmpty(bluemac)){
            Log.e("isbunging ? ", "mac get is null");
            return;
        }
        // The server is queried with the MAC in lower case; success means the device may be
        // configured by this user.
        viewModel.isBind(bluemac.toLowerCase(),new ObserverCallback<DevicebundBean>(){
            @Override
            public void success(DevicebundBean result) {
                // Scanning is stopped before leaving for a configuration screen.
                if (ble.isScanning()){
                    ble.stopScan();
                }
                // The product type was stored on the device by the scan callback, so the config
                // route follows the matched product.
                String producttype = device.get("producttype");
                int netConfigType = DeviceManager.getInstance().getDalviraDeviceBean(producttype).getNetConfigType();
                // Type 3 goes to Bluetooth connection and receives the MAC; types 1 and 2 go to
                // the Wi-Fi list and receive the full name plus the device in a bundle; any other
                // type only shows a toast.
                if (netConfigType == 3){
                    Intent intent = new Intent(AdddeviceActivityCopy.this, BlueConnectActivity.class);
                    intent.putExtra("bluetouchname", bluemac);
                    intent.putExtra("dalviraDevice", device);
                    startActivityForResult(intent, 1000);
                }else if (netConfigType == 2 || netConfigType == 1){
                    Intent intent = new Intent(AdddeviceActivityCopy.this, WifiListActivity.class);
                    intent.putExtra("bluetouchname", bluename);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", device);
                    intent.putExtra("device", bundle);
                    startActivityForResult(intent, 1000);
                }else{
                    ToastUtils.showShort(getString(R.string.str_config_wifi_way));
                }
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                //已绑定其他用户
                if (responseExcetion.getCode() == 703){
                    Log.d("bluetouchname", "onResponse: 222222222222");
                    Intent intent = new Intent(AdddeviceActivityCopy.this, ReseatbundActivity.class);
                    intent.putExtra("bluetouchname", bluename);
                    intent.putExtra("productname", productname);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", device);
                    intent.putExtra("producttype",(String) device.get("producttype"));
                    intent.putExtra("device", bundle);
                    intent.putExtra("mac",bluemac);
                    startActivityForResult(intent, 1000);
                }else {
                    ToastUtils.showShort(responseExcetion.getMsg());
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 0x6e is the location-permission request; when granted and Bluetooth is on, reloading
            // the products also restarts the scan.
            case 0x6e:
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (ble.isBleEnable()) {
                            getdeviceinfopost();
                        }

                    }
                } else {
                    ToastUtils.showShort("没有获取到定位权限");
                }
                break;
        }
    }


    private void getdeviceinfopost() {

        viewModel.getProduct(new ObserverCallback<List<DeviceinfoBean>>(){
            @Override
            public void success(List<DeviceinfoBean> products) {

                // The catalogue is stored before scanning starts, so the first advertisements are
                // matched against it.
                deviceinfoBeans = products;
                //判断蓝牙是否打开
                if (ble.isBleEnable()) {
                    //开始扫描蓝牙设备
                    ble.startScan(bleScanCallback);
                }
                Log.d("lanyasousuo", "onResponse: kaishi");
                // The catalogue list also feeds the product list shown as the manual fallback.
                deviceinfoAdapter.setdata(products);
                deviceinfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "onActivityResult: " + requestCode);
        // Result code 200 from any child screen, whatever the request code, closes this screen
        // too.
        if (resultCode == 200) {
            finish();
        }
    }

    /**
     * Runs once for 60 seconds with 1-second ticks that do nothing; only the finish matters.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000 * 1) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // If no device was listed within the minute, the not-found notice shows and the search
            // animation stops, though scanning itself keeps going.
            if (deviceList != null && deviceList.size() == 0){
                binding.tvnofound.setVisibility(View.VISIBLE);
                binding.animationView.cancelAnimation();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // The scan and the Bluetooth status callback would otherwise outlive this screen; the
        // scan's onStop sees it destroyed and starts no new round.
        if (ble.isScanning()) {
            ble.stopScan();
        }
        ble.setBleStatusCallback(null);
    }
}
