package com.dalvira.bluetooth.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

/**
 * The BLE library's entry point, over android.bluetooth. One instance serves every device type:
 * getInstance() hands it out typed as the caller asks (Ble&lt;DalviraDevice&gt;, Ble&lt;BleDevice&gt;);
 * the devices it builds come from Options' factory. Options come from options() and are applied by
 * Options.create(context, callback), which runs init.
 */
public class Ble<T extends BleDevice> {
    /**
     * InitCallback.failed code: the device has no Bluetooth LE feature.
     */
    public static final int NOT_SUPPORT_BLE = 2005;
    /**
     * InitCallback.failed code: no BluetoothManager, or it has no adapter.
     */
    public static final int BLUETOOTH_ADAPTER_NULL = 2006;

    private static final Ble<BleDevice> INSTANCE = new Ble<>();
    private static Options options;

    private Context context;
    private BluetoothAdapter bluetoothAdapter;

    private Ble() {
    }

    /**
     * The one Options object the library reads. Created on first use with its defaults.
     */
    public static synchronized Options options() {
        if (options == null) {
            options = new Options();
        }
        return options;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) INSTANCE;
    }

    /**
     * Run by Options.create. Keeps the application context and the adapter; may run again (a
     * second call re-checks and replaces both).
     */
    synchronized void init(Context context, InitCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        bluetoothAdapter = null;
        if (!this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            callback.failed(NOT_SUPPORT_BLE);
            return;
        }
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            bluetoothAdapter = manager.getAdapter();
        }
        if (bluetoothAdapter == null) {
            callback.failed(BLUETOOTH_ADAPTER_NULL);
            return;
        }
        callback.success();
    }

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }
}
