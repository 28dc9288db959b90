/*
 * End-to-end tests of the device centre and the screens it opens. Each test binds a Wi-Fi smart
 * plug to a fresh account by calling the server's device-token, module-register and bind
 * endpoints, then opens the centre the way a user would, from the main screen's device list.
 * centre() builds main and clicks its single row, click() presses a view and returns the intent it
 * queued, and open() checks that intent's target before building the screen from it. bound() sets
 * the token, deviceId and mac fields that later steps of the same test read, so it must run first.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.view.MainActivity;
import com.dalvira.common.view.device.ChangedevicenameActivity;
import com.dalvira.common.view.device.CheckforupdatesActivity;
import com.dalvira.common.view.device.DevicecenterActivity;
import com.dalvira.common.view.device.DeviceinfoActivity;
import com.dalvira.common.view.device.GooglemessageActivity;
import com.dalvira.common.view.device.OTAActivity;
import com.dalvira.common.view.device.ProductlistaddActivity;
import com.dalvira.common.view.device.WIFIsetingActivity;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.ReadesignActivity;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Random;

import io.socket.client.Socket;

/**
 * J33 device centre, J34 firmware update, J35 rename, J36 device H5 pages, J37 Wi-Fi settings: a
 * Wi-Fi device bound to the signed-in account through the server's own calls, its centre opened
 * from the main screen's device row.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCentreTest {

    /**
     * The product id the module registers with; the server's answers name it "Smart Plug", as the
     * assertions expect.
     */
    private static final String PRODUCT = "B21-HF01-WTUS";

    private String token;
    private String deviceId;
    private String mac;

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Signs in as email and binds a new HF module (set up on "HomeNet") to the account. */
    private void bound(String email) throws IOException {
        token = TestServer.signedIn(email, "secret12");
        // A random 48-bit MAC: the mask keeps the low 48 bits and %012x pads to 12 lower-case hex
        // digits, so 0x1234 becomes "000000001234". Each test gets its own module on the shared
        // server.
        mac = String.format("%012x", new Random().nextLong() & 0xffffffffffffL);
        // The device token links the module registration to this account's bind. Registration is
        // sent with no user token, as the module itself would send it.
        String deviceToken = TestServer.call("device/token", null, token).get("data").getAsString();
        JsonObject module = new JsonObject();
        module.addProperty("token", deviceToken);
        module.addProperty("mac", mac);
        module.addProperty("productId", PRODUCT);
        TestServer.call("module/register", module, null);
        JsonObject bind = new JsonObject();
        bind.addProperty("token", deviceToken);
        bind.addProperty("ssid", "HomeNet");
        bind.addProperty("zoneOffset", "+00:00");
        // The bind answer's data.id becomes deviceId, which every screen opened later should
        // receive as its deviceid extra.
        deviceId = TestServer.call("device/bind", bind, token).getAsJsonObject("data").get("id").getAsString();
    }

    /** The main screen's row of the device opens its centre. */
    private static DevicecenterActivity centre() {
        // Main is built with no extras, so its list comes from the server for the signed-in
        // account. Waiting for exactly one row holds because each test's account has one bound
        // device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lvdevice);
        TestServer.await(() -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return open(DevicecenterActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Clicks the view, returns the screen it starts. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs work the click posted, so a start queued from a posted task is in place
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        // The helper reads the TitleBar's child 1 as the title text.
        return ((TextView) ((TitleBar) activity.findViewById(R.id.titlebar)).getChildAt(1)).getText().toString();
    }

    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        // Idles after the dialog click so that whatever the click posts has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void centreOpensEachDeviceScreenWithItsExtras() throws Exception {
        bound("centre-rows@example.com");
        DevicecenterActivity centre = centre();
        assertEquals("Smart Plug", title(centre));
        assertEquals("Smart Plug", text(centre, R.id.tvdevicename));
        // The centre should connect the application's socket. This waits for the connection so
        // that the screens opened below find it open.
        TestServer.await(() -> ApplicationClass.getApplication().getSocket().connected());

        Intent rename = click(centre, R.id.rydevicenick);
        assertEquals(ChangedevicenameActivity.class.getName(), rename.getComponent().getClassName());
        assertEquals("Smart Plug", rename.getStringExtra("nickname"));
        Intent commands = click(centre, R.id.togooglemessage);
        assertEquals(GooglemessageActivity.class.getName(), commands.getComponent().getClassName());
        // TestServer.start() is called here only for its base address; the picture should be
        // served from the server's files path.
        assertTrue(commands.getStringExtra("pic").startsWith(TestServer.start() + "/files/"));
        assertEquals(PRODUCT, commands.getStringExtra("productid"));
        assertEquals(PRODUCT, commands.getStringExtra("producttype"));
        assertEquals("Smart Plug", commands.getStringExtra("productname"));
        Intent info = click(centre, R.id.rydeviceinfo);
        assertEquals(DeviceinfoActivity.class.getName(), info.getComponent().getClassName());
        Intent ota = click(centre, R.id.ryotaupdate);
        assertEquals(OTAActivity.class.getName(), ota.getComponent().getClassName());
        Intent wifi = click(centre, R.id.rywifiset);
        assertEquals(WIFIsetingActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals(PRODUCT, wifi.getStringExtra("producttype"));
        assertEquals("Smart Plug", wifi.getStringExtra("productname"));
        // Every screen the centre opens should receive the same deviceid extra.
        for (Intent intent : new Intent[]{rename, commands, info, ota, wifi}) {
            assertEquals(deviceId, intent.getStringExtra("deviceid"));
        }
    }

    @Test
    public void otaShowsTheNewVersionAndTheUpdateIsAccepted() throws Exception {
        bound("centre-ota@example.com");
        OTAActivity ota = open(OTAActivity.class, click(centre(), R.id.ryotaupdate));
        // The current version arrives from the server. The visible new-version badge shows that
        // the server has a newer one.
        TestServer.await(() -> text(ota, R.id.tvcurrentversion).equals("V 1.0.0"));
        assertEquals(View.VISIBLE, ota.findViewById(R.id.tvnewshape).getVisibility());

        CheckforupdatesActivity update = open(CheckforupdatesActivity.class, click(ota, R.id.Checkforupdates));
        assertEquals("Reconnects to Wi-Fi faster after a power cut.", text(update, R.id.tvdescription));
        // the update request fails first: the user is told, and the screen stays
        System.setProperty("dalvira.server", "http://127.0.0.1:1");
        update.findViewById(R.id.tvstartup).performClick();
        clickInDialog(R.id.tvconfirmupgrade);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(update.isFinishing());
        TestServer.start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        update.findViewById(R.id.tvstartup).performClick();
        clickInDialog(R.id.tvconfirmupgrade);
        TestServer.await(update::isFinishing);
        // A successful upgrade request should finish the screen with result code 200.
        assertEquals(200, shadowOf(update).getResultCode());

        // On reopening, the centre should report 1.2.0 with no badge, and the update check should
        // only show the latest-version toast.
        OTAActivity again = open(OTAActivity.class, click(centre(), R.id.ryotaupdate));
        TestServer.await(() -> text(again, R.id.tvcurrentversion).equals("V 1.2.0"));
        assertEquals(View.GONE, again.findViewById(R.id.tvnewshape).getVisibility());
        again.findViewById(R.id.Checkforupdates).performClick();
        assertEquals(ApplicationClass.getApplication().getString(R.string.latestversion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameReachesTheServerAndTheCentreTitle() throws Exception {
        bound("centre-rename@example.com");
        DevicecenterActivity centre = centre();
        ChangedevicenameActivity rename = open(ChangedevicenameActivity.class, click(centre, R.id.rydevicenick));
        assertEquals("Smart Plug", text(rename, R.id.eddevicename));
        ((EditText) rename.findViewById(R.id.eddevicename)).setText("Kitchen plug");
        ((TitleBar) rename.findViewById(R.id.titlebar)).getRightView().performClick();

        TestServer.await(rename::isFinishing);
        // The centre still open beneath should show the new name without being reopened.
        assertEquals("Kitchen plug", title(centre));
        assertEquals("Kitchen plug", text(centre, R.id.tvdevicename));
        assertEquals("Kitchen plug", TestServer.call("device/list", null, token).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void devicePagesBridgeCallsAnswer() throws Exception {
        bound("centre-pages@example.com");
        DevicecenterActivity centre = centre();
        DeviceinfoActivity info = open(DeviceinfoActivity.class, click(centre, R.id.rydeviceinfo));
        WebView infoWeb = info.findViewById(R.id.webviewdeviceinfo);
        WebPagesTest.assertPage("pages/device/device", infoWeb);
        // GetDeviceInitParams should return a JSON string holding the token, the language and the
        // device id.
        JSONObject params = new JSONObject((String) WebPagesTest.js(infoWeb, "GetDeviceInitParams", "{}"));
        WebPagesTest.assertTokenAndLanguage(token, params.toString());
        assertEquals(deviceId, params.getString("id"));
        // A "disagree" logout should show a dialog, and accepting it should reload the page once.
        // A "token" logout leaves the info page for the welcome screen, while the commands page
        // below sends the user to the login screen instead.
        WebPagesTest.jsFromPage(infoWeb, "H5LoginOut", "{\"type\":\"disagree\"}");
        clickInDialog(R.id.tvjieshou);
        TestServer.await(() -> shadowOf(infoWeb).getReloadInvocations() == 1);
        WebPagesTest.jsFromPage(infoWeb, "H5LoginOut", "{\"type\":\"token\"}");
        assertEquals(ReadesignActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        GooglemessageActivity commands = open(GooglemessageActivity.class, click(centre, R.id.togooglemessage));
        WebView commandsWeb = commands.findViewById(R.id.webgoogle);
        WebPagesTest.assertPage("pages/commands/commands", commandsWeb);
        WebPagesTest.assertTokenAndLanguage(token, WebPagesTest.js(commandsWeb, "GetTokenAndLanguage", "{}"));
        JSONObject device = new JSONObject((String) WebPagesTest.js(commandsWeb, "GetDeviceInfo", "{}"));
        WebPagesTest.assertTokenAndLanguage(token, device.toString());
        assertEquals(deviceId, device.getString("id"));
        assertEquals(commands.getIntent().getStringExtra("pic"), device.getString("picture"));
        assertEquals("Smart Plug", device.getString("productName"));
        assertEquals(PRODUCT, device.getString("productId"));
        assertEquals(PRODUCT, device.getString("productType"));
        WebPagesTest.jsFromPage(commandsWeb, "H5LoginOut", "{\"type\":\"token\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(commands).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wifiSettingsShowNameMacAndTheSocketSignal() throws Exception {
        bound("centre-wifi@example.com");
        JsonObject report = new JsonObject();
        report.addProperty("mac", mac);
        report.addProperty("wifiSignal", -60);
        TestServer.call("module/report", report, null);
        // Five visits, each waiting for the socket to connect, followed by three full
        // create-to-destroy cycles of the settings screen. The message check below then shows that
        // each screen removes its listener on destroy, so repeated visits do not stack listeners.
        for (int visit = 0; visit < 5; visit++) {
            centre();
            TestServer.await(() -> ApplicationClass.getApplication().getSocket().connected());
        }

        Intent settings = click(centre(), R.id.rywifiset);
        Socket socket = ApplicationClass.getApplication().getSocket();
        for (int visit = 0; visit < 3; visit++) {
            Robolectric.buildActivity(WIFIsetingActivity.class, settings).setup().pause().stop().destroy();
        }
        assertFalse(socket.hasListeners("message"));
        WIFIsetingActivity wifi = open(WIFIsetingActivity.class, settings);
        // Each poll idles the main looper for 500 ms, so posted socket work and timers can update
        // the label.
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return text(wifi, R.id.wifisignal).equals("-60 dBm");
        });
        // -60 dBm falls in the fair band, between the -55 fair and -75 weak readings in the rules
        // test.
        assertEquals("Signal strength: Fair", text(wifi, R.id.yoursingle));
        TestServer.await(() -> text(wifi, R.id.wifiname).equals("HomeNet"));
        // The regex adds a colon after each pair except the last, so "a1b2c3" becomes "A1:B2:C3".
        assertEquals(mac.toUpperCase().replaceAll("(..)(?!$)", "$1:"), text(wifi, R.id.wifimac));

        wifi.findViewById(R.id.tvchangewifi).performClick();
        clickInDialog(R.id.tvConfirmreplacement);
        Intent guide = shadowOf(wifi).getNextStartedActivity();
        assertEquals(ProductlistaddActivity.class.getName(), guide.getComponent().getClassName());
        // Replacing the Wi-Fi network should open the product guide with the DV-HF BLE name prefix
        // and the product details, so setup starts again for the same product.
        assertEquals("DV-HF", guide.getStringExtra("bluename"));
        assertEquals(PRODUCT, guide.getStringExtra("producttype"));
        assertEquals("Smart Plug", guide.getStringExtra("productname"));
    }
}
