/*
 * Checks, under Robolectric, the lower-level rules the device-linking flows depend on: how the
 * blood-pressure and muscle parsers cut byte streams into frames, how often a muscle command is
 * resent, what a failed or cancelled link reports, and how the zone offset is formatted. Parsed
 * frames reach these tests only through the default EventBus, where two subscribers collect them
 * into lists for the assertions to compare. The Bluetooth cases build peripherals with
 * DeviceLinkTest's helpers and move time by idling the main looper, so app timers fire only when a
 * test lets the clock run.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dalvira.bluetooth.blelibrary.DalviraDevice;
import com.dalvira.common.event.BluedateEvent;
import com.dalvira.common.event.MuscledataEvent;
import com.dalvira.common.service.BtManager;
import com.dalvira.common.service.MusclePraseDataUtils;
import com.dalvira.common.service.MuscleXorCheckUtils;
import com.dalvira.common.service.PraseDataUtils;
import com.dalvira.common.service.TempUtils;
import com.dalvira.common.utils.ZoneUtils;
import com.dalvira.common.view.device.BlueConnectActivity;
import com.dalvira.common.view.device.ConnectDeviceActivity;
import com.dalvira.common.view.device.MedcursorConnectActivityCopy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The rules J26-J29 rest on: the devices' frame formats, the muscle resend limit, the LX timeout,
 * one failure report per attempt, a cancelled HF link, the zone offset sent with a bind.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkRulesTest {

    /**
     * Hex strings of every blood-pressure event, in arrival order; frames arrive as upper-case hex
     * with no spaces, the form the assertions compare against.
     */
    private final List<String> blood = new ArrayList<>();
    /**
     * The same for muscle events; after a connection the first entry is the word "connect" rather
     * than a frame.
     */
    private final List<String> muscle = new ArrayList<>();

    @Subscribe
    public void onBlood(BluedateEvent event) {
        blood.add(event.data);
    }

    @Subscribe
    public void onMuscle(MuscledataEvent event) {
        muscle.add(event.data);
    }

    @Before
    public void setUp() {
        // Registering on the process-wide default bus is what routes parser output into the lists;
        // without it every list assertion would see nothing.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered after each test so this instance stops receiving events that later tests
        // post on the shared bus.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void bloodFramesRunFromFdFdToTheFirstLineEnd() {
        PraseDataUtils parser = new PraseDataUtils();
        // noise, a header broken by its second byte, a line end too early to end a frame, a
        // frame, then 40 bytes with no line end, then a frame
        feed(parser::buffData, 0x00, 0x11, 0xFD, 0x00, 0xFD, 0xFD, 0x0D, 0x0A, 0x01, 0x0D, 0x0A);
        feed(parser::buffData, 0xFD, 0xFD);
        for (int i = 0; i < 38; i++) {
            feed(parser::buffData, 0x55);
        }
        // This 0x55 is the 41st byte since the FD FD header; the frame after it comes out whole,
        // so the overlong run is dropped rather than joined to the next header.
        feed(parser::buffData, 0x55, 0xFD, 0xFD, 0xFA, 0x60, 0x0D, 0x0A);
        // The first frame keeps the 0D 0A right after its header and ends only at the next one,
        // giving FDFD0D0A010D0A; the 00 11 noise and the FD 00 pair appear nowhere.
        assertEquals(Arrays.asList("FDFD0D0A010D0A", "FDFDFA600D0A"), blood);
    }

    @Test
    public void muscleFramesCarryTheirLengthAndPassOnlyWithTheirXor() {
        MusclePraseDataUtils parser = new MusclePraseDataUtils();
        // A frame is FF FD, a length byte counting the bytes after it, then data ending in a check
        // byte: here 02 covers 10 and 12, and 0x02 XOR 0x10 = 0x12.
        feed(parser::buffData, 0x00, 0xFF, 0xFD, 0x02, 0x10, 0x12);
        // The same frame with check byte 13; it is missing from the expected list, so the parser
        // drops frames whose XOR does not match.
        feed(parser::buffData, 0xFF, 0xFD, 0x02, 0x10, 0x13);
        // Length 03 covers 01 0D 0F, and 0x03 XOR 0x01 XOR 0x0D = 0x0F; the 0D is plain data
        // because the length, not a line end, decides where this frame stops.
        feed(parser::buffData, 0xFF, 0xFD, 0x03, 0x01, 0x0D, 0x0F);
        assertEquals(Arrays.asList("FFFD021012", "FFFD03010D0F"), muscle);

        MuscleXorCheckUtils xor = new MuscleXorCheckUtils();
        // Passing with lower case and spaces shows checkResponse ignores both.
        assertTrue(xor.checkResponse("ff fd 02 10 12"));
        // Rejected: the length promises two bytes but one follows, and 0x02 alone does not XOR to
        // 0x12.
        assertFalse(xor.checkResponse("FFFD0212"));
        // The passing bytes with FE for FF: the header is checked as well as the XOR.
        assertFalse(xor.checkResponse("FEFD021012"));
    }

    @Test
    public void aMuscleCommandIsSentFourTimesAtMostUntilTheDeviceAnswers() throws Exception {
        TestServer.start();
        AddDeviceKit.bluetoothOn();
        // A one-element array so the anonymous subclass can increment it; each setValue on the
        // write characteristic counts one send.
        int[] writes = {0};
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(DeviceLinkTest.WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                writes[0]++;
                return super.setValue(value);
            }
        };
        // Built with the counting characteristic as its fff2, so every send BtManager makes lands
        // in writes.
        BluetoothDevice stimulator = DeviceLinkTest.peripheral("AA:BB:CC:DD:EE:33", write);
        DalviraDevice device = new DalviraDevice(stimulator.getAddress(), "NEK-PM03-AABBCCDDEE33");
        device.put("producttype", "A13-PM03-WTUS");
        boolean[] ready = {false};
        // The callback flips ready once BtManager reports the link up; TestServer.await below
        // polls for it so no write is tried before then.
        BtManager.getInstance().connectDevice(device, connected -> ready[0] = true);
        BluetoothGatt gatt = shadowOf(stimulator).getBluetoothGatts().get(0);
        // The link comes up only when the test reports it; until then the connect callback never
        // fires.
        shadowOf(gatt).notifyConnection(stimulator.getAddress());
        TestServer.await(() -> ready[0]);

        // Check byte 0x22 = 0x02 XOR 0x20, so the device's echo of these bytes below is a valid
        // frame.
        byte[] command = {(byte) 0xFF, (byte) 0xFD, 0x02, 0x20, 0x22};
        BtManager.getInstance().writeData(device, command);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no answer, one simulated second yields exactly four sends, the first and three
        // resends, and then sending stops.
        assertEquals(4, writes[0]);

        // an answer after the second send starts the count again
        writes[0] = 0;
        BtManager.getInstance().writeData(device, command);
        // Two sends within 15 ms: the first resend follows the first send within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        assertEquals(2, writes[0]);
        // The echo goes through fff1 and reaches the muscle parser like a real notification.
        DeviceLinkTest.notifyFrom(gatt, 0xFF, 0xFD, 0x02, 0x20, 0x22);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two sends before the answer and three after it, five in all.
        assertEquals(5, writes[0]);
        assertEquals(Arrays.asList("connect", "FFFD022022"), muscle);

        // the counted write helper sends its bytes the same way
        writes[0] = 0;
        TempUtils.writeData(device, new byte[]{(byte) 0xFF, (byte) 0xFD, 0x02, 0x30, 0x32}, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Four again with no answer, the same limit as BtManager.writeData.
        assertEquals(4, writes[0]);
    }

    @Test
    public void aBluetoothBindFailureIsReportedOnce() throws Exception {
        signedInWithBluetooth("link-rules-bp@example.com");
        BluetoothDevice monitor = DeviceLinkTest.peripheral("11:22:33:44:55:05");
        DalviraDevice device = new DalviraDevice(monitor.getAddress(), "Bluetooth BP-0a0b0c0d0e05");
        device.put("producttype", "A12-BM01-WTUS");
        // The intent the add screen would give the bind screen: the device plus the hex suffix of
        // its advertised name.
        Intent bind = new Intent(ApplicationClass.getApplication(), BlueConnectActivity.class)
                .putExtra("dalviraDevice", device).putExtra("bluetouchname", "0a0b0c0d0e05");
        BlueConnectActivity blue = Robolectric.buildActivity(BlueConnectActivity.class, bind).setup().get();
        // Set only after setup, so the bind request made once the link is up goes to an address
        // with no server on it, and the screen has to report failure.
        System.setProperty("dalvira.server", "http://127.0.0.1:1");
        try {
            shadowOf(shadowOf(monitor).getBluetoothGatts().get(0)).notifyConnection(monitor.getAddress());
            // Tag "5" is what the failure screen is started with for this bind.
            assertEquals("5", AddDeviceKit.awaitStarted(blue).getStringExtra("tag"));
        } finally {
            // Runs even if the assertion fails, bringing the server back for the rest of this test
            // and the tests after it.
            TestServer.start();
        }
        // back from the failure screen: the minute's end reports nothing more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // A second failure report from the one-minute timer would show up here as another started
        // screen.
        assertNull(shadowOf(blue).getNextStartedActivity());
    }

    @Test
    public void cancellingHfProvisioningDropsTheModulesLink() throws Exception {
        signedInWithBluetooth("link-rules-hf@example.com");
        BluetoothDevice plug = DeviceLinkTest.peripheral("AA:BB:CC:DD:00:12");
        ActivityController<ConnectDeviceActivity> hf = Robolectric.buildActivity(ConnectDeviceActivity.class,
                DeviceLinkTest.provisioning(ConnectDeviceActivity.class,
                        DeviceLinkTest.wifiListFor(plug.getAddress(), "DV-HF-AABBCCDD0012"))).setup();
        // Provisioning opens the GATT link itself; waiting for it ensures there is a link to
        // cancel.
        TestServer.await(() -> !shadowOf(plug).getBluetoothGatts().isEmpty());
        hf.get().findViewById(R.id.tvcancelconnect).performClick();
        hf.pause().stop().destroy();

        // The module's connection arrives only after cancel and destroy, as a late answer would.
        shadowOf(shadowOf(plug).getBluetoothGatts().get(0)).notifyConnection(plug.getAddress());
        // Ten rounds of real sleep and looper idling give background work half a second to post
        // anything it still means to do.
        for (int wait = 0; wait < 10; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An "HFLink" log under this tag would mean the cancelled screen still drove the module
        // once its link came up.
        assertTrue(ShadowLog.getLogsForTag("BleLinker.MainActivity").stream().noneMatch(log -> log.msg.startsWith("HFLink")));
    }

    @Test
    public void theZoneOffsetIsWrittenWithAPointInEveryLanguage() {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            // German writes decimals with a comma, so a locale-dependent format would give
            // "+5,50".
            Locale.setDefault(Locale.GERMANY);
            // Kolkata is five and a half hours ahead of UTC: 5.5 with two decimals is "+5.50".
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("+5.50", ZoneUtils.getZoneOffset());
        } finally {
            // Locale and time zone are JVM-wide defaults; restoring them keeps later tests
            // unaffected.
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void lxLinkThatNeverComesUpEndsOnTheProductsBluetoothFailure() throws Exception {
        signedInWithBluetooth("link-rules-lx@example.com");
        // No Wi-Fi networks are visible and the module's link is never reported up, so the LX
        // screen can only run out its time.
        shadowOf(ApplicationClass.getApplication().getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
        Intent provisioning = DeviceLinkTest.provisioning(MedcursorConnectActivityCopy.class,
                DeviceLinkTest.wifiListFor("AA:BB:CC:DD:EE:34", "DV-LX-AABBCCDDEE34"));
        MedcursorConnectActivityCopy lx = Robolectric.buildActivity(MedcursorConnectActivityCopy.class, provisioning)
                .setup().get();

        // Runs the simulated clock a second at a time, for about a minute at most, until the
        // screen gives up.
        Intent result = DeviceLinkTest.advanceUntilStarted(lx);
        // Tag "3" together with the LX product type is the Bluetooth failure the screen reports
        // for this product.
        assertEquals("3", result.getStringExtra("tag"));
        assertEquals("B22-LX01-WTUS", result.getStringExtra("producttype"));
    }

    /** The server stand-in and Bluetooth on, signed in as email. */
    private static void signedInWithBluetooth(String email) throws IOException {
        // The server is started first so that signedIn can reach it.
        TestServer.start();
        AddDeviceKit.bluetoothOn();
        TestServer.signedIn(email, "secret123");
    }

    /**
     * Lets a parser's buffData, which takes a single byte, be passed as a method reference.
     */
    private interface ByteSink {
        void accept(byte b);
    }

    /**
     * Takes ints so bytes can be written as 0xFD without casts; each is narrowed to its low eight
     * bits and handed over on its own, as a separate arrival.
     */
    private static void feed(ByteSink sink, int... bytes) {
        for (int b : bytes) {
            sink.accept((byte) b);
        }
    }
}
