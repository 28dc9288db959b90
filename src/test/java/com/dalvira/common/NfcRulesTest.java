package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvira.common.view.device.NfcConnectActivity;
import com.dalvira.common.view.device.NfcHintActivity;
import com.dalvira.common.view.device.NfcWifActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The tag screen's rules: reading a tag's records, what its text decides, and a phone without NFC. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcTagKit.ShadowTagTechnology.class, NfcTagKit.ShadowNdef.class})
public class NfcRulesTest {

    /** The tag screen as the Wi-Fi list starts it, "Home" chosen. */
    private static ActivityController<NfcHintActivity> tagScreen() {
        Intent intent = new Intent(ApplicationClass.getApplication(), NfcHintActivity.class)
                .putExtra("productname", "Smart Plug").putExtra("producttype", "B21-HF01-WTUS")
                .putExtra("token", "0123abcd").putExtra("ssid", "Home").putExtra("pwd", "home-pass");
        return Robolectric.buildActivity(NfcHintActivity.class, intent).setup();
    }

    @Test
    public void readsCredentialTlvsUriPrefixAndUtf16Text() {
        NfcTagKit.nfcOn();
        ActivityController<NfcHintActivity> hint = tagScreen();
        ByteArrayOutputStream credential = new ByteArrayOutputStream();
        tlv(credential, 0x1026, new byte[]{1});
        tlv(credential, 0x1045, "Cafe".getBytes(StandardCharsets.UTF_8));
        tlv(credential, 0x1003, new byte[]{0x00, 0x20});
        tlv(credential, 0x100F, new byte[]{0x00, 0x08});
        tlv(credential, 0x1027, "cafe-key".getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream wsc = new ByteArrayOutputStream();
        tlv(wsc, 0x104A, new byte[]{0x10});
        tlv(wsc, 0x100E, credential.toByteArray());
        byte[] uri = ("\u0002example.com/plug").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        text.write(0x80 | 2);
        text.write('e');
        text.write('n');
        byte[] words = "bind/connecting/a0b1c2d3e4f5".getBytes(StandardCharsets.UTF_16BE);
        text.write(words, 0, words.length);
        Tag tag = NfcTagKit.tag("04aabbccdd0001", new NdefMessage(
                NdefRecord.createMime("application/vnd.wfa.wsc", wsc.toByteArray()),
                new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, null, uri),
                new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null, text.toByteArray())));

        NfcTagKit.touch(hint, tag);
        assertEquals("04aabbccdd0001\nssid:Cafe\npwd:cafe-key\nnetType:WPA_PSK\nurl:https://www.example.com/plug\n"
                        + "txt:bind/connecting/a0b1c2d3e4f5\n",
                ((TextView) hint.get().findViewById(R.id.tvDebugView)).getText().toString());
        // a device being set up right now: the conflict dialog, the tag left as it is
        Dialog conflict = ShadowDialog.getLatestDialog();
        assertEquals(hint.get().getString(R.string.nfc_conflict),
                ((TextView) conflict.findViewById(android.R.id.message)).getText().toString());
        assertNull(NfcTagKit.written(tag));
        assertNull(shadowOf(hint.get()).getNextStartedActivity());
    }

    @Test
    public void tagTextDecidesWhetherTheTagIsWritten() {
        NfcTagKit.nfcOn();
        ActivityController<NfcHintActivity> hint = tagScreen();
        // text in another state (language "en-US"): written, then the bind screen
        Tag fresh = NfcTagKit.tag("04aabbccdd0002", new NdefMessage(NdefRecord.createTextRecord("en-US", "setup/new/a0b1c2d3e4f6")));
        NfcTagKit.touch(hint, fresh);
        assertEquals("0123abcd", new String(NfcTagKit.written(fresh).getRecords()[1].getPayload(), 3, 8, StandardCharsets.UTF_8));
        assertEquals(NfcConnectActivity.class.getName(), shadowOf(hint.get()).getNextStartedActivity().getComponent().getClassName());

        // text that is not three parts: nothing
        Tag odd = NfcTagKit.tag("04aabbccdd0003", new NdefMessage(NdefRecord.createTextRecord("en", "bind/a0b1c2d3e4f6")));
        NfcTagKit.touch(hint, odd);
        assertNull(NfcTagKit.written(odd));
        assertNull(shadowOf(hint.get()).getNextStartedActivity());

        // no text, but the tag is read-only: the write fails and says so
        Tag locked = NfcTagKit.tag("04aabbccdd0004", new NdefMessage(NdefRecord.createUri("https://example.com/plug")), false);
        NfcTagKit.touch(hint, locked);
        String error = hint.get().getString(R.string.str_nfc_write_err);
        assertEquals(error, ((TextView) hint.get().findViewById(R.id.tvErrView)).getText().toString());
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hint.get()).getNextStartedActivity());
    }

    @Test
    public void nfcOffOpensItsSettingsAndNoNfcClosesTheScreen() {
        shadowOf(NfcTagKit.nfcOn()).setEnabled(false);
        ActivityController<NfcHintActivity> off = tagScreen();
        assertEquals(off.get().getString(R.string.str_open_nfc), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(off.get()).getNextStartedActivity().getAction());

        ShadowNfcAdapter.setNfcHardwareExists(false);
        NfcHintActivity none = Robolectric.buildActivity(NfcHintActivity.class).create().get();
        assertEquals(none.getString(R.string.str_not_support_nfc), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void aDeviceTokenThatCannotBeFetchedIsReported() throws Exception {
        TestServer.signedIn("nfc-rules-token@example.com", "secret123");
        shadowOf(ApplicationClass.getApplication().getSystemService(WifiManager.class)).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -60, 2412)));
        NfcWifActivity list = Robolectric.buildActivity(NfcWifActivity.class, new Intent(ApplicationClass.getApplication(),
                NfcWifActivity.class).putExtra("productname", "Smart Plug").putExtra("producttype", "B21-HF01-WTUS")).setup().get();
        ((ListView) list.findViewById(R.id.listWiFi)).performItemClick(null, 0, 0);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.inputwifipass)).setText("home-pass");
        System.setProperty("dalvira.server", "http://127.0.0.1:1");
        try {
            password.findViewById(R.id.connectwifi).performClick();
            TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            TestServer.start();
        }
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** A WSC attribute: 2-byte id, 2-byte length, value. */
    private static void tlv(ByteArrayOutputStream out, int id, byte[] value) {
        out.write(id >> 8);
        out.write(id);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
    }
}
