/*
 * Tests the main screen, user centre, shop tab, settings, language, about pages and inbox against
 * the loopback server, starting from the launcher. Each test signs in a fresh account with a
 * random e-mail and uses a random device MAC, since the server keeps its state between tests.
 * launchMain starts the splash screen with the launcher intent and takes the MainActivity it
 * started. userCentre opens the user tab and returns that fragment's view. Server-side set-up goes
 * through TestServer.call, and each check then waits on the views with TestServer.await, because
 * answers arrive from network threads.
 */
package com.dalvira.common;

import static com.dalvira.common.AccountTest.nextStarted;
import static com.dalvira.common.AccountTest.started;
import static com.dalvira.common.AccountTest.userInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.adapter.LanguageAdapter;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.service.BtManager;
import com.dalvira.common.view.MainActivity;
import com.dalvira.common.view.SplashActivity;
import com.dalvira.common.view.UsercenterFragment;
import com.dalvira.common.view.device.AdddeviceActivityCopy;
import com.dalvira.common.view.device.ShuomingMainActivity;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.setting.LanguageActivity;
import com.dalvira.common.view.setting.SetingActivity;
import com.dalvira.common.view.usercenter.AboutActivity;
import com.dalvira.common.view.usercenter.FacebackActivity;
import com.dalvira.common.view.usercenter.FunctionActivity;
import com.dalvira.common.view.usercenter.InboxActivity;
import com.dalvira.common.view.usercenter.InboxChartActivity;
import com.dalvira.common.view.usercenter.LogchartActivity;
import com.dalvira.common.view.usercenter.PrivacysetActivity;
import com.dalvira.common.view.usercenter.RequestActivity;
import com.dalvira.common.view.usercenter.ThirdseviceActivity;
import com.dalvira.common.view.userinfo.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import backend.UserCenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * J12 main screen, J13 user centre, J14 shop tab, J15 settings, J16 language, J17 about and
 * feature log, J18 inbox: from the launcher, signed in, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * This is the signed-in account's token, used both for direct server calls and to check
     * server-side flags.
     */
    private String token;
    /**
     * The six random characters keep each test's device distinct on the shared server.
     */
    private String mac;

    @Before
    public void signIn() throws Exception {
        TestServer.start();
        token = TestServer.signedIn("uc" + UUID.randomUUID() + "@example.com", "secret12");
        mac = "AABBCC" + UUID.randomUUID().toString().substring(0, 6);
    }

    /** Picking a language also sets the JVM's default locale, which the next tests must not keep. */
    @After
    public void englishAgain() {
        Locale.setDefault(Locale.ENGLISH);
    }

    private static MainActivity launchMain() {
        ApplicationClass app = ApplicationClass.getApplication();
        // Launching through the launcher intent goes through the splash screen's own routing to
        // the main screen instead of building MainActivity directly.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return started(MainActivity.class);
    }

    private static View userCentre(MainActivity main) {
        // Idling the main looper lets the fragment transaction from the tab click finish, so the
        // fragment and its view exist before they are searched.
        main.findViewById(R.id.tabuser).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UsercenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no user centre");
    }

    /**
     * The device is bound with the user's token, then a message is sent for its MAC without a
     * token, as the device would send it.
     */
    private JsonObject bindDeviceWithMessage(String title) throws Exception {
        JsonObject bind = new JsonObject();
        bind.addProperty("mac", mac);
        assertEquals(200, TestServer.call("device/bindBluetooth", bind, token).get("code").getAsInt());
        JsonObject message = new JsonObject();
        message.addProperty("mac", mac);
        message.addProperty("title", title);
        message.addProperty("content", "Your blood pressure was measured.");
        return TestServer.call("module/message", message, null);
    }

    private JsonObject info() throws Exception {
        return userInfo(token).getAsJsonObject("data");
    }

    private static int rows(ListView list) {
        // A list whose adapter is not set yet counts as empty, so await conditions can poll it
        // safely.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    // ---- one test a job ----

    @Test
    public void mainScreenListsBoundDevicesAddsAndClosesOnSignOut() throws Exception {
        bindDeviceWithMessage("Measured");
        MainActivity main = launchMain();
        ListView devices = main.findViewById(R.id.lvdevice);
        // Device rows come from a server answer, so the test waits for exactly the one bound
        // device.
        TestServer.await(() -> rows(devices) == 1);
        assertEquals(View.GONE, main.findViewById(R.id.tvnodevice).getVisibility());
        assertEquals(1, BtManager.getInstance().getDeviceList().size());

        main.findViewById(R.id.tvadddevice).performClick();
        assertNotNull(nextStarted(AdddeviceActivityCopy.class.getName()));

        userCentre(main).findViewById(R.id.ryoutlogin).performClick();
        // Signing out must finish the main screen, open the login screen, blank the stored token
        // and make the server reject the old token with 401.
        TestServer.await(main::isFinishing);
        assertNotNull(nextStarted(LoginActivity.class.getName()));
        assertEquals("", DalviraUtils.getSp().getString("usertoken", null));
        assertEquals(401, userInfo(token).get("code").getAsInt());
    }

    @Test
    public void userCentreShowsProfileAndDotAndEachRowOpensItsScreen() throws Exception {
        bindDeviceWithMessage("Measured");
        // A 4×4 JPEG is uploaded straight to the server as the avatar, so the user centre has a
        // picture to load.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Request upload = new Request.Builder().url(TestServer.start() + "/api/user/uploadAvatar").header("token", token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "a.jpg",
                        RequestBody.create(MediaType.get("image/jpeg"), jpeg.toByteArray())).build()).build();
        new OkHttpClient().newCall(upload).execute().close();
        View first = userCentre(launchMain());
        TestServer.await(() -> first.findViewById(R.id.tvyuandian).getVisibility() == View.VISIBLE);
        // The first launch is only waited on for the unread dot. The second launch's centre is
        // waited on for both the dot and a loaded bitmap avatar, and every check below uses that
        // second centre.
        View centre = userCentre(launchMain());
        TestServer.await(() -> centre.findViewById(R.id.tvyuandian).getVisibility() == View.VISIBLE
                && ((ImageView) centre.findViewById(R.id.photouser)).getDrawable() instanceof BitmapDrawable);
        assertEquals(info().get("nickName").getAsString(),
                ((TextView) centre.findViewById(R.id.userniakname)).getText().toString());

        // Each pair is a row id and the screen its click must start. Two rows lead to
        // ShuomingMainActivity, and lybaoxiu is told apart by its tag extra "2".
        Object[][] rows = {
                {R.id.userchange, ProfileActivity.class}, {R.id.lylegalp, PrivacysetActivity.class},
                {R.id.lydeviceshuoming, ShuomingMainActivity.class}, {R.id.lybaoxiu, ShuomingMainActivity.class},
                {R.id.lyseting, SetingActivity.class}, {R.id.lyinbox, InboxActivity.class},
                {R.id.lythirdsevices, ThirdseviceActivity.class}, {R.id.lyfeedback, FacebackActivity.class},
                {R.id.lyabout, AboutActivity.class}, {R.id.lyRequestafeature, RequestActivity.class}};
        for (Object[] row : rows) {
            centre.findViewById((Integer) row[0]).performClick();
            Intent intent = nextStarted(((Class<?>) row[1]).getName());
            assertNotNull(intent);
            if ((Integer) row[0] == R.id.lybaoxiu) {
                assertEquals("2", intent.getStringExtra("tag"));
            } else if ((Integer) row[0] == R.id.lyinbox) {
                // redflag "1" follows from the unread device message sent by
                // bindDeviceWithMessage.
                assertEquals("1", intent.getStringExtra("redflag"));
            } else if ((Integer) row[0] == R.id.lyseting) {
                // The language code is "en" because englishAgain sets the default locale back to
                // English after every test.
                assertEquals("en", intent.getStringExtra("lancode"));
            }
        }
    }

    @Test
    public void settingsSwitchesAreStoredAndClearCacheEmptiesTheCache() throws Exception {
        userCentre(launchMain()).findViewById(R.id.lyseting).performClick();
        SetingActivity seting = started(SetingActivity.class);
        Switch notice = seting.findViewById(R.id.noticesw);
        // Notifications start switched on for a new account.
        assertTrue(notice.isChecked());
        notice.setChecked(false);
        // Switching off stores pushMessageFlag locally first, and the server's copy is then
        // checked to be false as well.
        TestServer.await(() -> !DalviraUtils.getSp().getBoolean("pushMessageFlag", true));
        assertFalse(info().get("pushMessageFlag").getAsBoolean());

        // A 2048-byte file in the cache dir makes the cache non-empty, so clearing it has
        // something to remove.
        File cached = new File(seting.getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        seting.findViewById(R.id.ryclear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvclearok).performClick();
        assertFalse(cached.exists());
        // After clearing, the cache size text reads "0.00B".
        assertEquals("0.00B", ((TextView) seting.findViewById(R.id.tvcache)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickingALanguageReopensTheMainScreenInIt() throws Exception {
        userCentre(launchMain()).findViewById(R.id.lyseting).performClick();
        started(SetingActivity.class).findViewById(R.id.rylanguage).performClick();
        LanguageActivity language = started(LanguageActivity.class);
        ListView list = language.findViewById(R.id.lvlanguage);
        // The language list comes from the server and must hold three entries before one is
        // picked.
        TestServer.await(() -> rows(list) == 3);
        LanguageAdapter adapter = (LanguageAdapter) list.getAdapter();
        // The Japanese entry is found by its code, so the test does not depend on the list's
        // order.
        int ja = adapter.getdata().indexOf(adapter.getdata().stream()
                .filter(bean -> bean.getCode().equals("ja")).findFirst().get());
        list.performItemClick(null, ja, ja);

        assertTrue(language.isFinishing());
        assertEquals("ja", started(MainActivity.class).getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Running the application's onCreate again reloads the language from storage, which shows
        // that the choice was persisted and not only applied to the open screens.
        ApplicationClass.getApplication().onCreate();
        assertEquals("ja", Controus.languagecode);
        // A main screen launched afterwards shows its device tab in Japanese.
        assertEquals("デバイス", ((TextView) launchMain().findViewById(R.id.tabdevice)).getText().toString());
    }

    @Test
    public void aboutOpensTheFeatureLogAndOneLog() throws Exception {
        userCentre(launchMain()).findViewById(R.id.lyabout).performClick();
        AboutActivity about = started(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tvvesionname)).getText().toString().startsWith("Version 1.0"));
        about.findViewById(R.id.ryfunction).performClick();
        FunctionActivity function = started(FunctionActivity.class);
        ListView logs = function.findViewById(R.id.lvloglist);
        // The feature log has three entries from the server, and the first one opens with the
        // title "Languages".
        TestServer.await(() -> rows(logs) == 3);
        logs.performItemClick(null, 0, 0);

        LogchartActivity log = started(LogchartActivity.class);
        assertEquals("Languages", ((TextView) log.findViewById(R.id.tvlogtitle)).getText().toString());
        assertTrue(((TextView) log.findViewById(R.id.tvlogcontent)).getText().toString().contains("Japanese"));
    }

    @Test
    public void inboxShowsDeviceMessagesAndPromotionsWithTheirDots() throws Exception {
        bindDeviceWithMessage("Measured");
        // A promotion is published on the server, so the inbox has both kinds of unread item.
        UserCenter.publish("Spring sale", "Everything is 20% off.");
        View centre = userCentre(launchMain());
        TestServer.await(() -> centre.findViewById(R.id.tvyuandian).getVisibility() == View.VISIBLE);
        centre.findViewById(R.id.lyinbox).performClick();
        InboxActivity inbox = started(InboxActivity.class);
        // Both unread dots show before anything is opened.
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.tvyuandian2).getVisibility());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.tvyuandian3).getVisibility());

        ListView devices = inbox.findViewById(R.id.deviceinboxlist);
        TestServer.await(() -> rows(devices) == 1);
        devices.performItemClick(null, 0, 0);
        InboxChartActivity chart = started(InboxChartActivity.class);
        ListView messages = chart.findViewById(R.id.lvinboxchart);
        TestServer.await(() -> rows(messages) == 1);
        // Opening the device's message list clears deviceMessageFlag on the server.
        assertFalse(info().get("deviceMessageFlag").getAsBoolean());
        messages.performItemClick(null, 0, 0);
        assertEquals("Measured", started(LogchartActivity.class).<TextView>findViewById(R.id.tvlogtitle).getText().toString());

        inbox.findViewById(R.id.inboxpromotion).performClick();
        // The tab switch is handled on the main looper, so it is idled before the promotion dot is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, inbox.findViewById(R.id.tvyuandian3).getVisibility());
        ListView promotions = inbox.findViewById(R.id.promotioninboxlist);
        // This waits for at least two promotion rows, not an exact count.
        TestServer.await(() -> rows(promotions) >= 2);
        assertFalse(info().get("promotionMessageFlag").getAsBoolean());
    }

    // ---- rules these rest on ----

    @Test
    public void mainScreenWithoutDevicesSaysSoAndShopBackGoesThroughThePageHistory() {
        MainActivity main = launchMain();
        // With no bound devices, the empty-list hint is shown once the server's answer has
        // arrived.
        TestServer.await(() -> main.findViewById(R.id.tvnodevice).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tabshop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView web = main.findViewById(R.id.webviewbaoxiu);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/shop"));
        // Two history entries make goBack possible, so the back press must step back in the page
        // and not close the screen.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl() + "?page=2");
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void aStaleTokenShowsTheTokenPageWhereTheScreenHasOne() {
        // An unknown token stored locally makes the server reject the screen's first request.
        DalviraUtils.getSpEdit().putString("usertoken", "stale").commit();
        FunctionActivity function = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        ArrayList<View> page = new ArrayList<>();
        // The screen's token state is found by its text, and the test waits until that view is
        // actually shown.
        TestServer.await(() -> {
            function.getWindow().getDecorView().findViewsWithText(page,
                    function.getString(R.string.base_state_token), View.FIND_VIEWS_WITH_TEXT);
            return !page.isEmpty() && page.get(0).isShown();
        });
        assertFalse(function.findViewById(R.id.lvloglist).isShown());
        // A rejected token also blanks the stored token.
        assertEquals("", DalviraUtils.getSp().getString("usertoken", null));
    }
}
