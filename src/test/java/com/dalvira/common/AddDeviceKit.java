/*
 * Sets up the Bluetooth state the add-device tests need and plays a peripheral into the running
 * scan. Tests call bluetoothOn before opening the add screen, so the BLE library is created
 * against an enabled adapter. advertise builds a raw advertisement and hands the result to every
 * scan callback registered with the shadow LE scanner. awaitStarted waits for the screen a server
 * answer opens.
 */
package com.dalvira.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.common.view.device.AdddeviceActivityCopy;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Test helper for adding devices: Bluetooth on, a peripheral's advertisement delivered to the
 * running scan (as Robolectric's scanner would), the add screen opened by its route.
 */
final class AddDeviceKit {

    private AddDeviceKit() {
    }

    /** Bluetooth LE present and on, and the app's BLE library set up again with it. */
    static void bluetoothOn() {
        ApplicationClass app = ApplicationClass.getApplication();
        // The feature and the enabled adapter are set before Ble.options().create runs; a failed
        // init aborts the test.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(true);
        Ble.options().create(app, new Ble.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failed(int failedCode) {
                throw new AssertionError("BLE init failed " + failedCode);
            }
        });
    }

    /** The add screen as the app opens it (ARouter "/module_base/aty/add_device"), its products loaded. */
    static AdddeviceActivityCopy openAddScreen() {
        ApplicationClass app = ApplicationClass.getApplication();
        // The activity is built from the intent ARouter started, so the route's extras are what
        // the screen gets.
        ARouter.getInstance().build("/module_base/aty/add_device").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AdddeviceActivityCopy add = Robolectric.buildActivity(AdddeviceActivityCopy.class, intent).setup().get();
        ListView products = add.findViewById(R.id.lvprotictlist2);
        // Returns only after the product list has loaded from the server.
        TestServer.await(() -> products.getAdapter().getCount() > 0);
        return add;
    }

    /**
     * A peripheral at address advertises its name and, when mac is given, 6 bytes of manufacturer
     * data; every running scan hears it.
     */
    static void advertise(String address, String name, byte[] mac) {
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        // Each structure is a length byte counting its type byte and data, then the type. A name
        // like DV-HF gives 6, 0x09, then the 5 name bytes.
        ad.write(bytes.length + 1);
        ad.write(0x09);
        ad.write(bytes, 0, bytes.length);
        if (mac != null) {
            // The manufacturer structure holds two fixed bytes and the MAC, so a 6-byte mac gives
            // a length of 9.
            ad.write(mac.length + 3);
            ad.write(0xFF);
            ad.write(0x34);
            ad.write(0x12);
            ad.write(mac, 0, mac.length);
        }
        ScanResult result = new ScanResult(adapter().getRemoteDevice(address),
                ScanRecord.parseFromBytes(ad.toByteArray()), -50, 0);
        // Iterates over a copy, so a callback that stops or starts a scan cannot change the list
        // while it is being read.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen from starts, once the server has answered. */
    static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        // Polls from's own started queue rather than the application's, consuming the intent it
        // returns.
        TestServer.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static BluetoothAdapter adapter() {
        return ApplicationClass.getApplication().getSystemService(BluetoothManager.class).getAdapter();
    }
}
