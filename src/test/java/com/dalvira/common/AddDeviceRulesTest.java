/*
 * Checks the rules of the add-device flow as seen on the screens. It covers what happens when a
 * scanned device is already bound to another account, and which MAC a name without one receives.
 * It also covers how the scan behaves after a minute and after the screen closes, and which texts
 * the result screen shows for each failure tag. Every test starts the server and turns Bluetooth
 * on, then drives the add and product screens with list clicks and AddDeviceKit advertisements.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvira.bluetooth.blelibrary.DalviraDevice;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.common.view.device.AdddeviceActivityCopy;
import com.dalvira.common.view.device.ConnectedActivity;
import com.dalvira.common.view.device.ProductlistaddActivity;
import com.dalvira.common.view.device.ReseatbundActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules adding a device rests on: the guide's handling of a device bound elsewhere, names
 * without a MAC, the scan's limit and end, the result tags.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceRulesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the BLE library is set up again against an enabled adapter
        // every time.
        TestServer.start();
        AddDeviceKit.bluetoothOn();
    }

    @Test
    public void guideResetsOnlyWifiProductsBoundElsewhere() throws Exception {
        // A first account binds both MACs, then a second account signs in. For the user at the add
        // screen, both devices are bound elsewhere.
        String owner = TestServer.signedIn("rules-owner@example.com", "secret123");
        for (String mac : new String[]{"bb0000000001", "bb0000000002"}) {
            JsonObject body = new JsonObject();
            body.addProperty("mac", mac);
            TestServer.call("device/bindBluetooth", body, owner);
        }
        TestServer.signedIn("rules-guide@example.com", "secret123");
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        ListView products = add.findViewById(R.id.lvprotictlist2);

        // The product screen for list row 2 is built from the intent the add screen started. For
        // this product, a device bound elsewhere leads to ReseatbundActivity.
        products.performItemClick(null, 2, 0);
        ProductlistaddActivity plug = Robolectric.buildActivity(ProductlistaddActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        plug.findViewById(R.id.tvpreesadd).performClick();
        AddDeviceKit.advertise("BB:00:00:00:00:01", "DV-HF-BB0000000001", null);
        assertEquals(ReseatbundActivity.class.getName(), AddDeviceKit.awaitStarted(plug).getComponent().getClassName());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // For row 1's product, a device bound elsewhere gives a toast instead and starts no
        // screen.
        products.performItemClick(null, 1, 0);
        ProductlistaddActivity muscle = Robolectric.buildActivity(ProductlistaddActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        muscle.findViewById(R.id.tvpreesadd).performClick();
        AddDeviceKit.advertise("BB:00:00:00:00:02", "NEK-PM03", null);
        TestServer.await(() -> "This device is bound to another account".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(muscle).getNextStartedActivity());
    }

    @Test
    public void addScreenSaysNothingFoundAfterAMinuteAndKeepsScanning() throws Exception {
        TestServer.signedIn("rules-scan@example.com", "secret123");
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        assertTrue(Ble.getInstance().isScanning());
        assertEquals(View.GONE, add.findViewById(R.id.tvnofound).getVisibility());
        // After 61 seconds of main-looper time the nothing-found text shows while the scan keeps
        // running, and a device heard later still joins the found grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tvnofound).getVisibility());
        assertTrue(Ble.getInstance().isScanning());
        AddDeviceKit.advertise("CC:00:00:00:00:01", "DV-LX-CC0000000001", null);
        assertEquals(1, ((GridView) add.findViewById(R.id.horizlist)).getAdapter().getCount());
    }

    @Test
    public void namesWithoutAMacTakeTheDevicesAddress() throws Exception {
        TestServer.signedIn("rules-names@example.com", "secret123");
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        // A name with no MAC part takes the address without colons: CC:00:00:00:00:16 becomes
        // CC0000000016.
        AddDeviceKit.advertise("CC:00:00:00:00:16", "DV-HF", null);
        GridView found = add.findViewById(R.id.horizlist);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("CC0000000016", ((DalviraDevice) found.getAdapter().getItem(0)).getBluemac());

        ((ListView) add.findViewById(R.id.lvprotictlist2)).performItemClick(null, 0, 0);
        ProductlistaddActivity monitor = Robolectric.buildActivity(ProductlistaddActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        monitor.findViewById(R.id.tvpreesadd).performClick();
        AddDeviceKit.advertise("DD:00:00:00:00:17", "Bluetooth BP", null);
        // On row 0's product screen, the bluetouchname extra it passes on is likewise the address
        // without colons.
        assertEquals("DD0000000017", AddDeviceKit.awaitStarted(monitor).getStringExtra("bluetouchname"));
    }

    @Test
    public void leavingTheAddScreenEndsItsScan() {
        ApplicationClass app = ApplicationClass.getApplication();
        ARouter.getInstance().build("/module_base/aty/add_device").navigation(app);
        ActivityController<AdddeviceActivityCopy> add = Robolectric.buildActivity(AdddeviceActivityCopy.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TestServer.await(() -> Ble.getInstance().isScanning());
        // Once the activity has been paused, stopped and destroyed, the scan is off. A later
        // Bluetooth-on broadcast does not start it again.
        add.pause().stop().destroy();
        assertFalse(Ble.getInstance().isScanning());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Ble.getInstance().isScanning());
    }

    private static ConnectedActivity result(String tag, String producttype) {
        // Each result screen gets a tag, a product type and an errMsg that contains a blank line.
        Intent intent = new Intent(ApplicationClass.getApplication(), ConnectedActivity.class)
                .putExtra("tag", tag).putExtra("producttype", producttype).putExtra("errMsg", "Failed\n\nRetry");
        return Robolectric.buildActivity(ConnectedActivity.class, intent).setup().get();
    }

    private static String text(ConnectedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resultScreenShowsEachFailureTagsTexts() {
        // Tags 2 to 5 each show their own failure layout and step texts for the product type
        // given.
        ConnectedActivity module = result("2", "B21-HF01-WTUS");
        assertEquals(View.VISIBLE, module.findViewById(R.id.lyhanfengfailed).getVisibility());
        assertEquals(View.VISIBLE, module.findViewById(R.id.tvreconnectmsg).getVisibility());

        ConnectedActivity ble = result("3", "A12-BM01-WTUS");
        assertEquals(View.VISIBLE, ble.findViewById(R.id.lybluefiled).getVisibility());
        assertEquals(ble.getString(R.string.str_reconnect) + ble.getString(R.string.device_step),
                text(ble, R.id.tvconnectmsgblue3));

        ConnectedActivity wifi = result("4", "B21-HF01-WTUS");
        assertEquals(View.GONE, wifi.findViewById(R.id.tvconnectmsgwifi1).getVisibility());
        assertEquals(wifi.getString(R.string.device_step_wifi), text(wifi, R.id.tvconnectmsgwifi4));

        ConnectedActivity net = result("5", "A13-PM03-WTUS");
        assertEquals(View.VISIBLE, net.findViewById(R.id.lynekfiled).getVisibility());
        assertEquals(net.getString(R.string.device_step_net), text(net, R.id.tvconnectmsgnekt));

        // Tag 6 shows errMsg itself. The loop checks that a message without a blank line shows
        // unchanged with errMsgHighLight 0 and 1.
        ConnectedActivity message = result("6", null);
        assertEquals("Failed\n\nRetry", text(message, R.id.tvconnectmsgnekt));
        // a message without a blank line, in either highlight mode
        for (int highlight = 0; highlight < 2; highlight++) {
            Intent plain = new Intent(ApplicationClass.getApplication(), ConnectedActivity.class).putExtra("tag", "6")
                    .putExtra("errMsg", "Failed").putExtra("errMsgHighLight", highlight);
            assertEquals("Failed", text(Robolectric.buildActivity(ConnectedActivity.class, plain).setup().get(), R.id.tvconnectmsgnekt));
        }

        // Reconnect finishes the result screen. The loop drains its started queue, and the add
        // screen must be among the screens started.
        message.findViewById(R.id.tvreconnect).performClick();
        assertTrue(message.isFinishing());
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(message).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(AdddeviceActivityCopy.class.getName()));
    }
}
