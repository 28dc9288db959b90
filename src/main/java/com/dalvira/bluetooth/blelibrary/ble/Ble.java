/*
 * Wraps the platform scanner and GATT client behind one shared instance. Scan results become
 * cached device objects through deviceFor and go to the current scan callback; a running scan ends
 * by timeout, stopScan or failure. Each connect makes a Connection, kept by address, which is the
 * GATT callback for that link: it tracks the device's state, retries on timeout and routes
 * descriptor writes, writes and notifications to the callbacks that enableNotifyByUuid and
 * writeByUuid left in its maps. Platform reports are reposted to a main-thread handler that init
 * creates, so init must run before scan, connect or status calls.
 */
package com.dalvira.bluetooth.blelibrary.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.dalvira.bluetooth.blelibrary.ble.callback.BleConnectCallback;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleNotifyCallback;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleScanCallback;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleStatusCallback;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleWriteCallback;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.bluetooth.blelibrary.ble.model.BleFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The BLE library's entry point, over android.bluetooth. One instance serves every device type:
 * getInstance() hands it out typed as the caller asks (Ble&lt;DalviraDevice&gt;, Ble&lt;BleDevice&gt;);
 * the devices it builds come from Options' factory, one object per address, kept until the next
 * init. Options come from options() and are applied by Options.create(context, callback), which
 * runs init. Scan, connect, notify-enable and write outcomes reach the callers' callbacks on the
 * main thread; notifications arrive on the thread they come in on.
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
    /**
     * onScanFailed code: Bluetooth is off or the library was not initialised.
     */
    public static final int BLUETOOTH_NOT_ENABLED = 2007;
    /**
     * onConnectFailed code: the link dropped before it was up, or the library was not initialised.
     */
    public static final int CONNECT_FAILED = 2031;
    /**
     * onConnectFailed code: no link within Options' connect timeout, retries included.
     */
    public static final int CONNECT_TIMEOUT = 2032;
    /**
     * onNotifyFailed / onWriteFailed code: the device is not connected, or lacks the service or
     * characteristic, or the stack refused the request.
     */
    public static final int GATT_REQUEST_FAILED = 2041;
    /**
     * The request code turnOnBlueTooth asks the system dialog with.
     */
    public static final int REQUEST_ENABLE_BT = 1;

    /**
     * The Bluetooth standard Client Characteristic Configuration descriptor; writing it is what
     * makes the peripheral start or stop sending notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Created once with no type argument; getInstance casts it to whatever device type the caller
     * names, so that type only has to match what Options' factory builds.
     */
    private static final Ble<BleDevice> INSTANCE = new Ble<>();
    /**
     * Static and shared with BleLog and Options.create; made lazily by options().
     */
    private static Options options;

    private final Object locker = new Object();
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private Handler handler;
    /**
     * One device object per address, so the same object, with its connection state and extras,
     * comes back on every scan result and is what connect and the callbacks see.
     */
    private final Map<String, T> devices = new HashMap<>();
    /**
     * Live links by address; a Connection removes itself in lost() only while it is still the
     * entry here.
     */
    private final Map<String, Connection> connections = new HashMap<>();
    private BleScanCallback<T> scanCallback;
    /**
     * Callbacks a running scan was taken from; they hear onStop when the scan ends, and the list
     * is cleared when a new scan starts.
     */
    private final ArrayList<BleScanCallback<T>> handedFrom = new ArrayList<>();
    /**
     * Set while a platform scan runs; results that arrive after it is cleared are dropped.
     */
    private boolean scanning;
    private BleStatusCallback statusCallback;
    private BroadcastReceiver statusReceiver;

    /**
     * Posted for Options' scan period when a scan starts and moved at each handover; stopScan
     * removes it, and a late run finds scanning false and does nothing.
     */
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private final ScanCallback platformScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Drops results delivered after stopScan or onScanFailed has cleared the flag.
            if (!scanning) {
                return;
            }
            BluetoothDevice bluetoothDevice = result.getDevice();
            android.bluetooth.le.ScanRecord record = result.getScanRecord();
            // Prefers the name in the advertising record and falls back to the name the system
            // holds for the device, which may be null.
            String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : bluetoothDevice.getName();
            byte[] bytes = record == null ? null : record.getBytes();
            // The name is used only when the address is new; a cached device keeps the name from
            // its first sighting.
            T device = deviceFor(bluetoothDevice.getAddress(), name);
            scanCallback.onLeScan(device, bluetoothDevice, result.getRssi(), bytes);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Clears the flag and timeout first so the failed scan is not stopped again; the
            // callbacks it was handed from stay listed until the next scan clears them and do not
            // hear the failure.
            scanning = false;
            handler.removeCallbacks(scanTimeout);
            scanCallback.onScanFailed(errorCode);
        }
    };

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
        // Unchecked: every caller gets the same object whatever T they ask for.
        return (Ble<T>) INSTANCE;
    }

    /**
     * Run by Options.create. Keeps the application context and the adapter and forgets earlier
     * scans, devices and links; may run again (a second call re-checks and replaces all).
     */
    synchronized void init(Context context, InitCallback callback) {
        // Keeps the application context when there is one, so the library does not hold an
        // Activity past its life.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        handler = new Handler(Looper.getMainLooper());
        // Everything is reset before the checks, so a failed init leaves no adapter; isBleEnable
        // is then false, startScan fails with BLUETOOTH_NOT_ENABLED and connect with
        // CONNECT_FAILED.
        bluetoothAdapter = null;
        devices.clear();
        connections.clear();
        scanning = false;
        statusReceiver = null;
        if (!isSupportBle(this.context)) {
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

    public boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Whether the library is initialised and Bluetooth is on.
     */
    public boolean isBleEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on (the system dialog, request code REQUEST_ENABLE_BT) when
     * it is off.
     */
    public void turnOnBlueTooth(Activity activity) {
        if (!isBleEnable()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    /**
     * The callback hears every later switch of Bluetooth on (true) or off (false); it replaces an
     * earlier one.
     */
    public void setBleStatusCallback(BleStatusCallback callback) {
        statusCallback = callback;
        // The receiver is registered once and reads statusCallback at each broadcast, so a later
        // call only swaps the callback; before init there is no context and nothing is registered,
        // though the callback is kept.
        if (statusReceiver != null || context == null) {
            return;
        }
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Intermediate states (turning on, turning off) and the ERROR default are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (statusCallback != null && state == BluetoothAdapter.STATE_ON) {
                    statusCallback.onBluetoothStatusChanged(true);
                } else if (statusCallback != null && state == BluetoothAdapter.STATE_OFF) {
                    statusCallback.onBluetoothStatusChanged(false);
                }
            }
        };
        context.registerReceiver(statusReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Held by callers while they change what a scan result feeds.
     */
    public Object getLocker() {
        return locker;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Scans for Options' scan period, then stops (onStop). While a scan runs, a second call hands
     * the running scan to the new callback, which gets a full period from then; the callbacks it
     * was taken from hear onStop too when it ends. Bluetooth off: onScanFailed(BLUETOOTH_NOT_ENABLED).
     */
    public void startScan(BleScanCallback<T> callback) {
        // Handover: the old callback is listed once (the contains check), the new one takes over
        // the results and the timeout restarts. Example with a 10000 ms period: callback A starts
        // at 0 s and B calls at 4 s; A is listed, B becomes current and the scan now ends at 14 s,
        // when B and then A hear onStop. B hears no onStart.
        if (scanning) {
            if (!handedFrom.contains(scanCallback)) {
                handedFrom.add(scanCallback);
            }
            scanCallback = callback;
            handler.removeCallbacks(scanTimeout);
            handler.postDelayed(scanTimeout, options().getScanPeriod());
            return;
        }
        // A null scanner means Bluetooth is off or init found no adapter.
        BluetoothLeScanner scanner = isBleEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            callback.onScanFailed(BLUETOOTH_NOT_ENABLED);
            return;
        }
        scanCallback = callback;
        // Clears leftovers from a scan that ended through onScanFailed, which does not empty the
        // list.
        handedFrom.clear();
        scanning = true;
        callback.onStart();
        // The timeout is posted before the platform scan starts, so even a scan that never reports
        // anything still ends after the period.
        handler.postDelayed(scanTimeout, options().getScanPeriod());
        // No filters and low-latency mode: every nearby advertiser is reported as often as the
        // stack allows.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                platformScanCallback);
    }

    /**
     * Ends a running scan and tells its callback (onStop), then each callback it was handed over
     * from, once; does nothing when none runs.
     */
    public void stopScan() {
        if (!scanning) {
            return;
        }
        // The flag and timeout are cleared before any callback runs, so a callback that calls
        // startScan from onStop begins a fresh scan instead of a handover.
        scanning = false;
        handler.removeCallbacks(scanTimeout);
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(platformScanCallback);
        }
        BleScanCallback<T> current = scanCallback;
        // Copied and cleared before the callbacks run, so a new scan begun from an onStop keeps
        // its own list and that list is not walked here.
        ArrayList<BleScanCallback<T>> earlier = new ArrayList<>(handedFrom);
        handedFrom.clear();
        current.onStop();
        for (BleScanCallback<T> callback : earlier) {
            // Skips the current callback when it was also listed earlier (A to B back to A), so
            // each callback hears onStop once.
            if (callback != current) {
                callback.onStop();
            }
        }
    }

    /**
     * Opens a GATT link to the device's address (an earlier link to it is closed). The callback
     * hears CONNECTING, then CONNECTED and, after service discovery, onServicesDiscovered and
     * onReady; a link that is not up within Options' connect timeout is tried again up to Options'
     * retry count, then reported DISCONNECT with onConnectFailed(CONNECT_TIMEOUT). A link lost
     * later is reported DISCONNECT.
     */
    public void connect(T device, BleConnectCallback<T> callback) {
        // No adapter means init failed or never ran.
        if (bluetoothAdapter == null) {
            callback.onConnectFailed(device, CONNECT_FAILED);
            return;
        }
        // The old link is closed without lost(), so its callback hears no DISCONNECT; the new
        // Connection then replaces it in the map.
        Connection old = connections.get(device.getBleAddress());
        if (old != null) {
            old.close();
        }
        Connection connection = new Connection(device, callback);
        connections.put(device.getBleAddress(), connection);
        connection.open();
    }

    /**
     * Turns notifications of one characteristic on or off (the characteristic's client
     * configuration descriptor is written when it has one); onNotifySuccess once done. The
     * device must be connected with its services discovered.
     */
    public void enableNotifyByUuid(T device, boolean enable, UUID serviceUuid, UUID characteristicUuid,
                                   BleNotifyCallback<T> callback) {
        Connection connection = connections.get(device.getBleAddress());
        BluetoothGattCharacteristic characteristic = connection == null ? null
                : connection.characteristic(serviceUuid, characteristicUuid);
        // The short-circuit keeps connection non-null past this point: a null characteristic
        // covers both a missing link and a missing service or characteristic.
        if (characteristic == null || !connection.gatt.setCharacteristicNotification(characteristic, enable)) {
            callback.onNotifyFailed(device, GATT_REQUEST_FAILED);
            return;
        }
        // Registered before the descriptor write so onDescriptorWrite finds it; a later call for
        // the same characteristic UUID replaces it, and onChanged then goes to the new one.
        connection.notifyCallbacks.put(characteristicUuid, callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            // Without a descriptor only the local routing changes; success is still posted to the
            // main thread, as for a written descriptor.
            connection.notifyDone(characteristicUuid, BluetoothGatt.GATT_SUCCESS);
            return;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (!connection.gatt.writeDescriptor(descriptor)) {
            // A refused write is reported through the same posted path, with GATT_REQUEST_FAILED
            // as the code.
            connection.notifyDone(characteristicUuid, GATT_REQUEST_FAILED);
        }
    }

    /**
     * Writes the bytes to one characteristic of a connected device; the callback hears the
     * outcome.
     */
    public void writeByUuid(T device, byte[] data, UUID serviceUuid, UUID characteristicUuid,
                            BleWriteCallback<T> callback) {
        Connection connection = connections.get(device.getBleAddress());
        BluetoothGattCharacteristic characteristic = connection == null ? null
                : connection.characteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            callback.onWriteFailed(device, GATT_REQUEST_FAILED);
            return;
        }
        // Keyed by characteristic UUID: one outstanding write per characteristic, and a second
        // write before the first completes takes over its outcome.
        connection.writeCallbacks.put(characteristicUuid, callback);
        characteristic.setValue(data);
        if (!connection.gatt.writeCharacteristic(characteristic)) {
            // Removed so that a completion for this characteristic is not reported to a write that
            // never started.
            connection.writeCallbacks.remove(characteristicUuid);
            callback.onWriteFailed(device, GATT_REQUEST_FAILED);
        }
    }

    /**
     * Drops the device's link, if it has one; it is reported DISCONNECT.
     */
    public void disconnect(T device) {
        Connection connection = connections.get(device.getBleAddress());
        if (connection != null) {
            // close() sets closed, so the stack's own disconnect report is ignored; lost() is
            // called here instead to report DISCONNECT.
            connection.close();
            connection.lost();
        }
    }

    /**
     * Drops every link; each is reported DISCONNECT.
     */
    public void disconnectAll() {
        // Iterates a copy because lost() removes each entry from connections.
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.close();
            connection.lost();
        }
    }

    /**
     * Stops the scan, drops every link and stops listening to Bluetooth switching.
     */
    public void released() {
        stopScan();
        disconnectAll();
        // Unregistered only if registered, and the field is cleared so a later
        // setBleStatusCallback can register again.
        if (statusReceiver != null) {
            context.unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
        statusCallback = null;
    }

    @SuppressWarnings("unchecked")
    private T deviceFor(String address, String name) {
        T device = devices.get(address);
        if (device == null) {
            BleFactory<? extends BleDevice> factory = options().getFactory();
            // With no factory a plain BleDevice is made; the cast is unchecked, so a T that does
            // not match what the factory builds fails where the caller uses the device, not here.
            device = factory != null ? (T) factory.create(address, name) : (T) new BleDevice(address, name);
            devices.put(address, device);
        }
        return device;
    }

    /**
     * One device's GATT link and the callbacks waiting on it.
     */
    private class Connection extends BluetoothGattCallback {
        final T device;
        final BleConnectCallback<T> callback;
        /**
         * Keyed by characteristic UUID; filled by enableNotifyByUuid and read by onDescriptorWrite
         * and onCharacteristicChanged.
         */
        final Map<UUID, BleNotifyCallback<T>> notifyCallbacks = new HashMap<>();
        /**
         * One pending callback per characteristic UUID; removed when the write completes or is
         * refused.
         */
        final Map<UUID, BleWriteCallback<T>> writeCallbacks = new HashMap<>();
        /**
         * Replaced at each open(); null only before the first.
         */
        BluetoothGatt gatt;
        /**
         * Counts timeouts of this Connection; a new connect starts again at zero.
         */
        int attempts;
        /**
         * Set by close(): the link's later state reports are not passed on.
         */
        boolean closed;

        /**
         * Runs on the main thread after Options' connect timeout. Example with retry count 2: the
         * first and second timeouts reopen, the third gives DISCONNECT and CONNECT_TIMEOUT, so
         * with the 10000 ms default the caller waits about 30 s. With the default count 0 the
         * first timeout fails.
         */
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                close();
                if (++attempts <= options().getConnectFailedRetryCount()) {
                    open();
                    return;
                }
                lost();
                callback.onConnectFailed(device, CONNECT_TIMEOUT);
            }
        };

        Connection(T device, BleConnectCallback<T> callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            // Cleared so that this attempt's reports are passed on after a retry's close().
            closed = false;
            device.setConnectionState(BleDevice.CONNECTING);
            changed();
            // The timeout is posted before connectGatt so that a link that never reports anything
            // still ends.
            handler.postDelayed(timeout, options().getConnectTimeout());
            BluetoothDevice remote = bluetoothAdapter.getRemoteDevice(device.getBleAddress());
            // TRANSPORT_LE asks for a BLE link on dual-mode devices; this Connection is the GATT
            // callback, so platform reports arrive in its overrides off the main thread.
            gatt = remote.connectGatt(context, options().isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
        }

        void close() {
            closed = true;
            handler.removeCallbacks(timeout);
            if (gatt != null) {
                // disconnect then close releases the client; close is what stops further reports
                // for this gatt.
                gatt.disconnect();
                gatt.close();
            }
        }

        /**
         * Marks the device DISCONNECT, forgets this link and tells the callbacks.
         */
        void lost() {
            // A replaced Connection must not remove its successor, which connect() has already put
            // under the same address.
            if (connections.get(device.getBleAddress()) == this) {
                connections.remove(device.getBleAddress());
            }
            device.setConnectionState(BleDevice.DISCONNECT);
            changed();
        }

        void changed() {
            callback.onConnectionChanged(device);
        }

        /**
         * Null when there is no link yet, services are not discovered, or either UUID is absent.
         */
        BluetoothGattCharacteristic characteristic(UUID serviceUuid, UUID characteristicUuid) {
            BluetoothGattService service = gatt == null ? null : gatt.getService(serviceUuid);
            return service == null ? null : service.getCharacteristic(characteristicUuid);
        }

        void notifyDone(UUID characteristicUuid, int status) {
            // Looks the callback up when the outcome arrives and posts it to the main thread; a
            // GATT success status means success, and any other status is passed on as the failure
            // code.
            BleNotifyCallback<T> notifyCallback = notifyCallbacks.get(characteristicUuid);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notifyCallback.onNotifySuccess(device);
                    } else {
                        notifyCallback.onNotifyFailed(device, status);
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Reports for a link that close() ended (replaced, timed out, or disconnected by the
            // caller) are ignored.
            if (closed) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Removed at once, before the post, so the timeout cannot fire after the link is
                // up.
                handler.removeCallbacks(timeout);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        device.setConnectionState(BleDevice.CONNECTED);
                        changed();
                        // Discovery starts only after CONNECTED has been reported, so the caller
                        // sees CONNECTED before onServicesDiscovered.
                        gatt.discoverServices();
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                handler.removeCallbacks(timeout);
                // Closed here at once; the state change itself is reported on the main thread.
                gatt.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read before lost() sets DISCONNECT: a link that dropped while CONNECTING
                        // also gets onConnectFailed(CONNECT_FAILED), one that was up only hears
                        // DISCONNECT.
                        boolean wasConnected = device.isConnected();
                        lost();
                        if (!wasConnected) {
                            callback.onConnectFailed(device, CONNECT_FAILED);
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The discovery status is not checked: onReady follows onServicesDiscovered either
            // way.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onServicesDiscovered(device, gatt);
                    callback.onReady(device);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            notifyDone(descriptor.getCharacteristic().getUuid(), status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Not posted: runs on the thread the notification arrives on; UUIDs with no callback
            // are dropped.
            BleNotifyCallback<T> notifyCallback = notifyCallbacks.get(characteristic.getUuid());
            if (notifyCallback != null) {
                notifyCallback.onChanged(device, characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Removed before posting, so each write's outcome is reported once and a late second
            // completion finds nothing.
            BleWriteCallback<T> writeCallback = writeCallbacks.remove(characteristic.getUuid());
            if (writeCallback == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        writeCallback.onWriteSuccess(device, characteristic);
                    } else {
                        writeCallback.onWriteFailed(device, status);
                    }
                }
            });
        }
    }

    /**
     * Told once per init: success, or failed with NOT_SUPPORT_BLE or BLUETOOTH_ADAPTER_NULL.
     */
    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }
}
