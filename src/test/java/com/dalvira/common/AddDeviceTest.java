/*
 * Robolectric tests of the add-device flow: the add screen's product list and scan results, the
 * product guide's not-found dialog and rescan, the result screen handing off to naming, and
 * resetting a device that another account has already bound. Each test signs in through
 * TestServer, fakes BLE advertisements with AddDeviceKit and drives real activities. It follows
 * each click by building the next screen from the exact intent the previous screen started. Server
 * records and the Ble singleton's scan state carry from one step to the next within a test, so the
 * steps only hold in the order written.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvira.bluetooth.blelibrary.DalviraDevice;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.common.contreal.DeviceinfoBean;
import com.dalvira.common.view.device.AdddeviceActivityCopy;
import com.dalvira.common.view.device.BlueConnectActivity;
import com.dalvira.common.view.device.ConnectedActivity;
import com.dalvira.common.view.device.ProductlistaddActivity;
import com.dalvira.common.view.device.ReseatbundActivity;
import com.dalvira.common.view.device.SavenameActivity;
import com.dalvira.common.view.device.WifiListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J24, J25, J30, J31: adding a device from the add screen, naming it, resetting one bound elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * Runs before every test, so each test begins with the server started and Bluetooth reported
     * on; signing in is left to each test because every test uses its own account.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        AddDeviceKit.bluetoothOn();
    }

    /** J24 */
    @Test
    public void addScreenListsTheCatalogueAndRoutesAFoundDevice() throws Exception {
        TestServer.signedIn("add-j24@example.com", "secret123");
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        ListView products = add.findViewById(R.id.lvprotictlist2);
        // Item 0 is checked by name, so the order of the catalogue is part of what this test
        // asserts, not only its size of four.
        assertEquals(4, products.getAdapter().getCount());
        assertEquals("Blood Pressure Monitor", ((DeviceinfoBean) products.getAdapter().getItem(0)).getName());

        // A single advertisement should give exactly one row in the found grid. The row's name, as
        // asserted, is the advertised name, a dash and the hex of the six data bytes, compared in
        // lower case.
        AddDeviceKit.advertise("11:22:33:44:55:66", "Bluetooth BP",
                new byte[]{(byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6});
        GridView found = add.findViewById(R.id.horizlist);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("bluetooth bp-a1b2c3d4e5f6", ((DalviraDevice) found.getAdapter().getItem(0)).getBleName().toLowerCase());

        // Clicking the found row should open the Bluetooth connect screen. Its bluetouchname extra
        // carries only the hex suffix, not the full BLE name, and is lower-cased because this test
        // does not fix the case of the hex.
        found.performItemClick(null, 0, 0);
        Intent next = AddDeviceKit.awaitStarted(add);
        assertEquals(BlueConnectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1b2c3d4e5f6", next.getStringExtra("bluetouchname").toLowerCase());
    }

    /** J25 */
    @Test
    public void productGuideCantFindDialogAndRescan() throws Exception {
        TestServer.signedIn("add-j25@example.com", "secret123");
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        ((ListView) add.findViewById(R.id.lvprotictlist2)).performItemClick(null, 2, 0);
        ProductlistaddActivity guide = Robolectric.buildActivity(ProductlistaddActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        assertEquals(guide.getString(R.string.tv_pressdevice11),
                ((TextView) guide.findViewById(R.id.tvcrownfulstep1)).getText().toString());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.llNFC).getVisibility());

        // Thirty seconds pass before the scan starts, so the timeout measured below counts from
        // the click and not from when the guide opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        guide.findViewById(R.id.tvpreesadd).performClick();
        assertTrue(Ble.getInstance().isScanning());
        // At 59 s after the click the scan is still running; one more second, 60 s in total,
        // brings up the not-found dialog, which pins the scan timeout between 59 and 60 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(Ble.getInstance().isScanning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertTrue(notFound.isShowing());
        // A device found while the dialog is showing still lands in the add screen's grid, which
        // stays alive beneath the guide.
        AddDeviceKit.advertise("11:22:33:44:55:25", "Bluetooth BP",
                new byte[]{(byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, 0x25});
        assertEquals(1, ((GridView) add.findViewById(R.id.horizlist)).getAdapter().getCount());

        // Try again should close the dialog and start a new scan. An advertisement with the DV-HF
        // name prefix and no data bytes then routes the guide to Wi-Fi setup instead of the
        // Bluetooth connect screen.
        notFound.findViewById(R.id.tvtryagine).performClick();
        assertFalse(notFound.isShowing());
        assertTrue(Ble.getInstance().isScanning());
        AddDeviceKit.advertise("AA:BB:CC:DD:EE:25", "DV-HF-AABBCCDDEE25", null);
        Intent next = AddDeviceKit.awaitStarted(guide);
        assertEquals(WifiListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J30 */
    @Test
    public void resultScreenDoneNamesTheNewDeviceOnTheServer() throws Exception {
        // The device is bound by MAC through the server call, and the returned deviceId is handed
        // to the result screen as though setup had just succeeded.
        String token = TestServer.signedIn("add-j30@example.com", "secret123");
        JsonObject mac = new JsonObject();
        mac.addProperty("mac", "a1a2a3a4a5a6");
        String deviceId = TestServer.call("device/bindBluetooth", mac, token)
                .getAsJsonObject("data").get("deviceId").getAsString();
        // With tag "1" the result screen should show the connected layout and hide the failure
        // layout, as the two visibility checks show.
        Intent success = new Intent(ApplicationClass.getApplication(), ConnectedActivity.class)
                .putExtra("tag", "1").putExtra("producttype", "A12-BM01-WTUS").putExtra("deviceid", deviceId);
        ConnectedActivity result = Robolectric.buildActivity(ConnectedActivity.class, success).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.lyconnected).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.lyconnectfile).getVisibility());

        result.findViewById(R.id.tvdone).performClick();
        Intent naming = shadowOf(result).getNextStartedActivity();
        assertEquals(deviceId, naming.getStringExtra("deviceid"));
        SavenameActivity save = Robolectric.buildActivity(SavenameActivity.class, naming).setup().get();
        ((EditText) save.findViewById(R.id.edsavename)).setText("Kitchen monitor");
        save.findViewById(R.id.tvsavename).performClick();
        // The device list is read only after the naming screen finishes, so the nickname write has
        // already landed; the new device is the only one on this fresh account, hence index 0.
        TestServer.await(save::isFinishing);
        JsonArray devices = TestServer.call("device/list", null, token).getAsJsonArray("data");
        assertEquals("Kitchen monitor", devices.get(0).getAsJsonObject().get("nickname").getAsString());
    }

    /** J31 */
    @Test
    public void deviceBoundToAnotherAccountIsResetAndSetupGoesOn() throws Exception {
        // The owner account binds the MAC first, and a second account then signs in, so the device
        // is bound elsewhere when it is found.
        String owner = TestServer.signedIn("add-j31-owner@example.com", "secret123");
        JsonObject mac = new JsonObject();
        mac.addProperty("mac", "0a0b0c0d0e31");
        TestServer.call("device/bindBluetooth", mac, owner);
        TestServer.signedIn("add-j31@example.com", "secret123");
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        // The advertised address is the owner's MAC with colons and in upper case, and clicking it
        // should route to the reset screen instead of the connect screen.
        AddDeviceKit.advertise("0A:0B:0C:0D:0E:31", "NEK-PM03", null);
        ((GridView) add.findViewById(R.id.horizlist)).performItemClick(null, 0, 0);
        Intent resetIntent = AddDeviceKit.awaitStarted(add);
        assertEquals(ReseatbundActivity.class.getName(), resetIntent.getComponent().getClassName());

        ReseatbundActivity reset = Robolectric.buildActivity(ReseatbundActivity.class, resetIntent).setup().get();
        // The reset screen should show the product name for the advertised BLE name, here the
        // muscle stimulator.
        assertEquals("Muscle Stimulator", ((TextView) reset.findViewById(R.id.resetname)).getText().toString());
        reset.findViewById(R.id.tvresetdevice).performClick();
        Intent next = AddDeviceKit.awaitStarted(reset);
        assertEquals(BlueConnectActivity.class.getName(), next.getComponent().getClassName());
        // After the reset, the connect screen should receive the MAC as upper-case hex without
        // colons. The owner's list should be empty, which shows the reset removed the old binding
        // on the server.
        assertEquals("0A0B0C0D0E31", next.getStringExtra("bluetouchname"));
        assertEquals(0, TestServer.call("device/list", null, owner).getAsJsonArray("data").size());
    }
}
