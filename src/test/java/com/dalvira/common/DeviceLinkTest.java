/*
 * Drives whole device-binding journeys under Robolectric, from the add screen that finds an
 * advertising device to the result screen and the server's device list. Peripherals get their GATT
 * service through a connection interceptor, and the test decides when each link comes up and
 * pushes notifications straight into the app's GATT callback. Frames the app parses come back
 * through the default EventBus into a list. The static helpers peripheral, notifyFrom,
 * wifiListFor, provisioning and advanceUntilStarted are also used by DeviceLinkRulesTest, so a
 * change to them affects those cases too.
 */
package com.dalvira.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

import com.dalvira.common.event.BluedateEvent;
import com.dalvira.common.view.device.AdddeviceActivityCopy;
import com.dalvira.common.view.device.BlueConnectActivity;
import com.dalvira.common.utils.WifiInfo;
import com.dalvira.common.view.device.ConnectDeviceActivity;
import com.dalvira.common.view.device.ConnectedActivity;
import com.dalvira.common.view.device.MedcursorConnectActivityCopy;
import com.dalvira.common.view.device.WifiListActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** J26-J29: binding a found device over Bluetooth, and over Wi-Fi through its HF or LX module. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    /**
     * A peripheral built here offers service fff0, with fff1 for notifications and fff2 for
     * writes, each in the Bluetooth base UUID form.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * Package-visible so DeviceLinkRulesTest can build its own counting write characteristic with
     * the same id.
     */
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Blood-pressure events as hex strings, in arrival order.
     */
    private final List<String> blood = new ArrayList<>();

    @Subscribe
    public void onBlood(BluedateEvent event) {
        blood.add(event.data);
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts from a running server and an enabled adapter before it subscribes to
        // the bus.
        TestServer.start();
        AddDeviceKit.bluetoothOn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered so this instance stops receiving events posted by later tests on the shared
        // default bus.
        EventBus.getDefault().unregister(this);
    }

    /** J26 */
    @Test
    public void bloodPressureMonitorBindsOverBluetoothAndSendsItsFrames() throws Exception {
        TestServer.signedIn("link-j26@example.com", "secret123");
        BluetoothDevice monitor = peripheral("11:22:33:44:55:26");
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        AddDeviceKit.advertise(monitor.getAddress(), "Bluetooth BP", new byte[]{0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x26});
        ((GridView) add.findViewById(R.id.horizlist)).performItemClick(null, 0, 0);
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the add screen and the bind screen is built from it by hand.
        Intent bind = AddDeviceKit.awaitStarted(add);
        BlueConnectActivity blue = Robolectric.buildActivity(BlueConnectActivity.class, bind).setup().get();

        BluetoothGatt gatt = shadowOf(monitor).getBluetoothGatts().get(0);
        // Reporting the connection is what lets the bind go ahead; before it the screen only
        // waits.
        shadowOf(gatt).notifyConnection(monitor.getAddress());
        Intent result = AddDeviceKit.awaitStarted(blue);
        assertEquals(ConnectedActivity.class.getName(), result.getComponent().getClassName());
        // Tag "1" and a non-empty deviceid mark the success path.
        assertEquals("1", result.getStringExtra("tag"));
        assertFalse(result.getStringExtra("deviceid").isEmpty());
        // The last write to the monitor after binding follows the same FD FD … 0D 0A framing the
        // blood parser reads.
        assertArrayEquals(new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFA, 0x04, 0x0D, 0x0A},
                shadowOf(gatt).getLatestWrittenBytes());

        // a measurement frame split over two notifications
        notifyFrom(gatt, (byte) 0xFD, (byte) 0xFD, (byte) 0xFC, 0x78, 0x50);
        // The parser holds the first five bytes until this 0D 0A arrives, then posts the joined
        // frame once.
        notifyFrom(gatt, 0x48, 0x0D, 0x0A);
        assertEquals(Arrays.asList("connect", "FDFDFC7850480D0A"), blood);
        // the timer no longer reports a failure after the success
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(shadowOf(blue).getNextStartedActivity());
    }

    /** J27 */
    @Test
    public void wifiListPicksANetworkWithItsPasswordOrAsOpen() throws Exception {
        TestServer.signedIn("link-j27@example.com", "secret123");
        Intent pick = wifiListFor("AA:BB:CC:DD:00:27", "DV-HF-AABBCCDD0027");
        ApplicationClass app = ApplicationClass.getApplication();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // "Home" appears twice, on 2412 MHz and 5180 MHz, one result in each band; "Cafe"
        // advertises no WPA and is the open network.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:01", "[ESS]", -40, 2437),
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70, 2412),
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -60, 5180)));
        // Marks "Home" as the network the phone is on.
        android.net.wifi.WifiInfo current = ShadowWifiInfo.newInstance();
        shadowOf(current).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(current);
        // Android hands out Wi-Fi scan results only with location permission, so the list would be
        // empty without it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiListActivity list = Robolectric.buildActivity(WifiListActivity.class, pick).setup().get();

        ListView networks = list.findViewById(R.id.listWiFi);
        // The two "Home" results are merged, so three scan results give two items.
        assertEquals(2, networks.getAdapter().getCount());
        // "Home" comes first although Cafe's -40 dBm is stronger than Home's best -60; Home is the
        // connected network.
        WifiInfo home = (WifiInfo) networks.getAdapter().getItem(0);
        assertEquals("Home", home.getSSID());
        // The merged entry reports both bands.
        assertEquals("2.4G/5G", home.bands());

        networks.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView connect = dialog.findViewById(R.id.connectwifi);
        // Disabled while the password is empty; performClick still reaches the listener, which
        // only shows the toast and starts nothing.
        assertFalse(connect.isEnabled());
        connect.performClick();
        assertEquals(list.getString(R.string.inputwifipass), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        ((EditText) dialog.findViewById(R.id.inputwifipass)).setText("home-pass");
        // Typing a password is enough to enable the button.
        assertTrue(connect.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        connect.performClick();
        // The next screen is HF provisioning, given the chosen SSID and password as extras.
        Intent hf = shadowOf(list).getNextStartedActivity();
        assertEquals(ConnectDeviceActivity.class.getName(), hf.getComponent().getClassName());
        assertEquals("Home", hf.getStringExtra("ssid"));
        assertEquals("home-pass", hf.getStringExtra("ssidpass"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        networks.performItemClick(null, 1, 0);
        Dialog open = ShadowDialog.getLatestDialog();
        open.findViewById(R.id.wificheck).performClick();
        // Checking wificheck hides the password row, marking the network as open.
        assertEquals(View.GONE, open.findViewById(R.id.rywifinopass).getVisibility());
        open.findViewById(R.id.connectwifi).performClick();
        Intent openHf = shadowOf(list).getNextStartedActivity();
        assertEquals("Cafe", openHf.getStringExtra("ssid"));
        // An open network is passed on with an empty password rather than none.
        assertEquals("", openHf.getStringExtra("ssidpass"));
    }

    /** J28 */
    @Test
    public void hfModuleJoinsTheWifiAndTheDeviceBindsAfterA704() throws Exception {
        // The token is kept to read the device list from the server afterwards.
        String token = TestServer.signedIn("link-j28@example.com", "secret123");
        BluetoothDevice plug = peripheral("AA:BB:CC:DD:00:28");
        ConnectDeviceActivity hf = Robolectric.buildActivity(ConnectDeviceActivity.class,
                provisioning(ConnectDeviceActivity.class, wifiListFor(plug.getAddress(), "DV-HF-AABBCCDD0028"))).setup().get();

        moduleLinkUp(plug);
        // After the first bind's 704 the screen reaches its result only as simulated time passes,
        // which advanceUntilStarted supplies.
        Intent result = advanceUntilStarted(hf);
        assertEquals("1", result.getStringExtra("tag"));
        // The server's list now holds this device first, under the id the result screen was given.
        JsonObject bound = TestServer.call("device/list", null, token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(result.getStringExtra("deviceid"), bound.get("id").getAsString());
        // The nickname stored is the product's name.
        assertEquals("Smart Plug", bound.get("nickname").getAsString());
    }

    /** J29 */
    @Test
    public void lxModuleJoinsTheWifiAndTheDeviceBindsAfterA704() throws Exception {
        String token = TestServer.signedIn("link-j29@example.com", "secret123");
        BluetoothDevice kettle = peripheral("AA:BB:CC:DD:00:29");
        MedcursorConnectActivityCopy lx = Robolectric.buildActivity(MedcursorConnectActivityCopy.class,
                provisioning(MedcursorConnectActivityCopy.class, wifiListFor(kettle.getAddress(), "DV-LX-AABBCCDD0029"))).setup().get();

        moduleLinkUp(kettle);
        Intent result = advanceUntilStarted(lx);
        assertEquals("1", result.getStringExtra("tag"));
        JsonObject bound = TestServer.call("device/list", null, token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(result.getStringExtra("deviceid"), bound.get("id").getAsString());
        // The same check for the LX product, whose name differs.
        assertEquals("Smart Kettle", bound.get("nickname").getAsString());
    }

    /** The add screen finds the advertising device; tapping it opens the Wi-Fi list: its intent. */
    static Intent wifiListFor(String address, String name) {
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        AddDeviceKit.advertise(address, name, null);
        ((GridView) add.findViewById(R.id.horizlist)).performItemClick(null, 0, 0);
        return AddDeviceKit.awaitStarted(add);
    }

    /** What the Wi-Fi list sends the provisioning screen once "Home" and its password are chosen. */
    static Intent provisioning(Class<?> screen, Intent wifiList) {
        // The found device travels in a "device" bundle under "data" and is passed on unchanged.
        BleDevice device = wifiList.getBundleExtra("device").getParcelable("data");
        // The list's "bluetouchname" becomes "bluename" here; SSID and password are fixed, so
        // every case provisions "Home".
        return new Intent(ApplicationClass.getApplication(), screen).putExtra("bluename", wifiList.getStringExtra("bluetouchname"))
                .putExtra("ssid", "Home").putExtra("ssidpass", "home-pass").putExtra("device", device);
    }

    /** The module's BLE link comes up; the first bind answers 704 (the module is not on the Wi-Fi yet). */
    private static void moduleLinkUp(BluetoothDevice module) {
        // notifyConnection needs a GATT to exist, so the wait lasts until the screen has opened
        // one.
        TestServer.await(() -> !shadowOf(module).getBluetoothGatts().isEmpty());
        shadowOf(shadowOf(module).getBluetoothGatts().get(0)).notifyConnection(module.getAddress());
        // Waiting for this log ensures the first bind has answered before any clock is advanced.
        TestServer.await(() -> ShadowLog.getLogsForTag("connectdevice").stream()
                .anyMatch(log -> log.msg.equals("onResponse:----------- ")));
    }

    /** Lets the clock run, a second at a time, until from starts another screen: its intent. */
    static Intent advanceUntilStarted(Activity from) throws InterruptedException {
        // Up to 61 passes of one simulated second each, so a screen on a one-minute timer is still
        // caught; if none starts, the AssertionError ends the test.
        for (int second = 0; second <= 60; second++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The simulated clock does not drive background threads, so a real sleep lets them
            // finish and post; the second idle then runs what they posted.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no screen started");
    }

    /** A BLE peripheral with the fff0 service (fff1 notifies, fff2 takes writes) at address. */
    static BluetoothDevice peripheral(String address) {
        // A plain write characteristic, for cases that don't count writes.
        return peripheral(address, new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    /** The same with write as its fff2 characteristic. */
    static BluetoothDevice peripheral(String address, BluetoothGattCharacteristic write) {
        BluetoothDevice device = AddDeviceKit.adapter().getRemoteDevice(address);
        // The interceptor runs each time the app connects, giving that GATT the fff0 service to
        // discover; without it the app would find no service.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            // 0x2902 is the standard Client Characteristic Configuration descriptor, which a
            // central writes to turn notifications on.
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            service.addCharacteristic(write);
            shadowOf(gatt).addDiscoverableService(service);
            // Without this the shadow GATT would not let notifications on fff1 be enabled.
            shadowOf(gatt).allowCharacteristicNotification(notify);
        });
        return device;
    }

    static void notifyFrom(BluetoothGatt gatt, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        // Looked up among the GATT's discovered services, so the link must be up and discovery
        // done; otherwise getService returns null and this line throws.
        BluetoothGattCharacteristic characteristic = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        // Setting the value too means code that reads getValue() instead of the value argument
        // sees the same bytes; this is fff1, so a counting fff2 never sees it.
        characteristic.setValue(value);
        // Calls the app's own GATT callback directly, the path a real notification takes.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
    }
}
