/*
 * Drives the NFC add-device journey end to end against the loopback server: sign in, choose the
 * Smart Plug, pick Wi-Fi and enter its password, then hold a tag to the tag screen. One test
 * covers a tag whose device is free: the app writes Wi-Fi credentials and a token to it, a
 * simulated device registers with that token, and the bind shows as a success. The other covers a
 * device already bound to another account: nothing is written, the reset screen unbinds it and
 * returns to the Wi-Fi list. Both tests share openTagScreen, and the shadows from NfcTagKit stand
 * in for the tag service.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvira.common.view.device.AdddeviceActivityCopy;
import com.dalvira.common.view.device.ConnectedActivity;
import com.dalvira.common.view.device.NfcConnectActivity;
import com.dalvira.common.view.device.NfcHintActivity;
import com.dalvira.common.view.device.NfcResetActivity;
import com.dalvira.common.view.device.NfcWifActivity;
import com.dalvira.common.view.device.ProductlistaddActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

/** J32 and NfcResetActivity's part of J31: adding a Wi-Fi device by its NFC tag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcTagKit.ShadowTagTechnology.class, NfcTagKit.ShadowNdef.class})
public class NfcTest {

    // Kept so the J32 test can check which activity enabled foreground dispatch.
    private NfcAdapter nfc;

    // The server, Bluetooth and NFC are prepared before any screen is built, because the screens
    // read that state while they are set up.
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        AddDeviceKit.bluetoothOn();
        nfc = NfcTagKit.nfcOn();
    }

    /** J32 */
    @Test
    public void tagIsWrittenWithTokenAndWifiAndTheDeviceBinds() throws Exception {
        // The returned token is used at the end of the test to list the account's devices straight
        // from the server.
        String account = TestServer.signedIn("nfc-j32@example.com", "secret123");
        ActivityController<NfcHintActivity> hint = openTagScreen();
        // The tag screen must hold foreground dispatch, because NfcTagKit.touch reads the
        // PendingIntent it registered.
        assertSame(hint.get(), shadowOf(nfc).getEnabledActivity());

        Tag tag = NfcTagKit.tag("04a1b2c3d4e532", new NdefMessage(NdefRecord.createTextRecord("en", "unbind/idle/a0b1c2d3e432")));
        NfcTagKit.touch(hint, tag);
        // A tag of a device that is not yet bound leads to the bind screen.
        Intent bind = shadowOf(hint.get()).getNextStartedActivity();
        assertEquals(NfcConnectActivity.class.getName(), bind.getComponent().getClassName());
        // Record 0 carries the Wi-Fi credentials and record 1 carries the token as a text record.
        NdefRecord[] written = NfcTagKit.written(tag).getRecords();
        String wifi = new String(written[0].getPayload(), StandardCharsets.UTF_8);
        assertEquals("application/vnd.wfa.wsc", written[0].toMimeType());
        assertTrue(wifi.contains("Home") && wifi.contains("home-pass"));
        byte[] text = written[1].getPayload();
        // The first byte of a text record's payload holds the language code length. With "en",
        // text[0] is 2, so the token starts at offset 3 and is text.length - 3 bytes long.
        String token = new String(text, 1 + text[0], text.length - 1 - text[0], StandardCharsets.UTF_8);
        // The token on the tag must be the same one the bind screen was started with, because the
        // device registers with it below.
        assertEquals(bind.getStringExtra("token"), token);

        ActivityController<NfcConnectActivity> connecting = Robolectric.buildActivity(NfcConnectActivity.class, bind).setup();
        NfcConnectActivity connect = connecting.get();
        // The test waits until the bind screen has logged this line under "connectdevice", so the
        // device's registration below happens after it.
        TestServer.await(() -> ShadowLog.getLogsForTag("connectdevice").stream()
                .anyMatch(log -> log.msg.equals("onResponse:----------- ")));
        // the device, now on the Wi-Fi, registers with the token from its tag
        JsonObject module = new JsonObject();
        // Registers the device on the server as the device itself would, using the token from its
        // tag and the MAC address from the tag's text.
        module.addProperty("token", token);
        module.addProperty("mac", "a0b1c2d3e432");
        module.addProperty("productId", "B21-HF01-WTUS");
        assertEquals(200, TestServer.call("module/register", module, null).get("code").getAsInt());
        // The main looper's clock is moved 5 s forward so that work the bind screen has delayed
        // runs and sees the registration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent result = AddDeviceKit.awaitStarted(connect);
        // The tag extra "1" is what the result screen receives on this success path.
        assertEquals("1", result.getStringExtra("tag"));
        ActivityController<ConnectedActivity> shown = Robolectric.buildActivity(ConnectedActivity.class, result).setup();
        ConnectedActivity done = shown.get();
        assertEquals(View.VISIBLE, done.findViewById(R.id.lyconnected).getVisibility());
        // back from the result within the minute: the bind screen's time limit no longer reports a failure
        shown.pause().stop().destroy();
        connecting.resume();
        // The clock is moved past a minute. Because the result screen was reached first, no
        // failure screen may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(shadowOf(connect).getNextStartedActivity());
        // The device is bound to this account only, so it is the first entry, and its id and
        // default nickname must match what the app showed.
        JsonObject device = TestServer.call("device/list", null, account).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(result.getStringExtra("deviceid"), device.get("id").getAsString());
        assertEquals("Smart Plug", device.get("nickname").getAsString());
    }

    /** J31 (NfcResetActivity) */
    @Test
    public void tagOfADeviceBoundElsewhereLeadsToResetThenBackToTheWifiList() throws Exception {
        // A first account binds the device over Bluetooth, so when the second account touches its
        // tag, that device already belongs to someone else.
        String owner = TestServer.signedIn("nfc-j31-owner@example.com", "secret123");
        JsonObject mac = new JsonObject();
        mac.addProperty("mac", "a0b1c2d3e431");
        TestServer.call("device/bindBluetooth", mac, owner);
        // Signing in again replaces the stored user, so every screen built after this line acts as
        // the second account.
        TestServer.signedIn("nfc-j31@example.com", "secret123");
        ActivityController<NfcHintActivity> hint = openTagScreen();

        // The tag's MAC is in upper case while the bound MAC is in lower case, and the app still
        // matches them and leads to the reset screen.
        Tag tag = NfcTagKit.tag("04a1b2c3d4e531", new NdefMessage(NdefRecord.createTextRecord("en", "bind/online/A0B1C2D3E431")));
        NfcTagKit.touch(hint, tag);
        Intent resetIntent = shadowOf(hint.get()).getNextStartedActivity();
        assertEquals(NfcResetActivity.class.getName(), resetIntent.getComponent().getClassName());
        // A device bound elsewhere must not get credentials or a token written to its tag.
        assertNull(NfcTagKit.written(tag));
        NfcResetActivity reset = Robolectric.buildActivity(NfcResetActivity.class, resetIntent).setup().get();
        assertEquals("Smart Plug", ((TextView) reset.findViewById(R.id.resetname)).getText().toString());

        reset.findViewById(R.id.tvresetdevice).performClick();
        Intent again = AddDeviceKit.awaitStarted(reset);
        assertEquals(NfcWifActivity.class.getName(), again.getComponent().getClassName());
        // Resetting removed the device from the first owner's account.
        assertEquals(0, TestServer.call("device/list", null, owner).getAsJsonArray("data").size());
        // Back on the Wi-Fi list, choosing "Home" again opens the password dialog filled with the
        // password entered in openTagScreen.
        NfcWifActivity list = Robolectric.buildActivity(NfcWifActivity.class, again).setup().get();
        ((ListView) list.findViewById(R.id.listWiFi)).performItemClick(null, 0, 0);
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("home-pass", ((EditText) password.findViewById(R.id.inputwifipass)).getText().toString());
    }

    /**
     * From the app's start: the add screen's Smart Plug, its guide's NFC row, the Wi-Fi list with
     * "Home" and its password, the token fetched: the tag screen, started.
     */
    private static ActivityController<NfcHintActivity> openTagScreen() {
        // The list position 2 and the ids below are the layout's own. This helper relies on them
        // matching the Smart Plug row and the NFC row.
        AdddeviceActivityCopy add = AddDeviceKit.openAddScreen();
        ((ListView) add.findViewById(R.id.lvprotictlist2)).performItemClick(null, 2, 0);
        ProductlistaddActivity guide = Robolectric.buildActivity(ProductlistaddActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.llNFC).performClick();
        // The scan results are set before NfcWifActivity is built, so its list holds exactly one
        // row, "Home", at position 0.
        WifiManager wifi = ApplicationClass.getApplication().getSystemService(WifiManager.class);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -60, 2412)));
        NfcWifActivity list = Robolectric.buildActivity(NfcWifActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ((ListView) list.findViewById(R.id.listWiFi)).performItemClick(null, 0, 0);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.inputwifipass)).setText("home-pass");
        // The network answers on its own threads, so the next screen is waited for rather than
        // read at once.
        password.findViewById(R.id.connectwifi).performClick();
        Intent next = AddDeviceKit.awaitStarted(list);
        assertEquals("Home", next.getStringExtra("ssid"));
        // setup() runs the tag screen through resume, which is where it has taken foreground
        // dispatch by the time the tests check it.
        return Robolectric.buildActivity(NfcHintActivity.class, next).setup();
    }
}
