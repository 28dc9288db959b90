/*
 * Robolectric tests that the feedback, third-party services, manuals and warranty, and
 * feature-request screens load their pages and answer through the "android" bridge; the file also
 * holds static helpers that WebPagesRulesTest uses. A test signs in through TestServer, builds the
 * screen, checks the loaded page with assertPage, calls bridge methods with js or jsFromPage, and
 * follows title-bar clicks to the next screen through AccountTest.started. Bridge answers are JSON
 * text and are checked by assertTokenAndLanguage.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.view.device.ShuomingMainActivity;
import com.dalvira.common.view.usercenter.FacebackActivity;
import com.dalvira.common.view.usercenter.GoogleandAlexaActivity;
import com.dalvira.common.view.usercenter.MyfeedbackActivity;
import com.dalvira.common.view.usercenter.RequestActivity;
import com.dalvira.common.view.usercenter.ThirdseviceActivity;
import com.dalvira.common.view.web.WebActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * J19 feedback, J20 third-party services, J22 manuals and warranty, J23 request a feature: the
 * user centre's web pages, started with the intents the user centre sends.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** A method of the page's "android" object, called as the page's script would. */
    static Object js(WebView web, String method, Object... args) throws Exception {
        // getJavascriptInterface gives the object registered under "android"; if nothing is
        // registered there, bridge is null and getClass throws NullPointerException.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // Methods are matched by name and argument count only, never by type, over public methods
        // including inherited ones, and the first match wins. For example, js(web, "gotoyoutobe",
        // a, "", url) takes a three-parameter gotoyoutobe, and arguments that don't fit its types
        // make invoke throw IllegalArgumentException.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // The annotation is asserted because WebView exposes only annotated methods to
                // page script, so an unannotated match would work here but could not be reached
                // from the page.
                assertTrue(m.isAnnotationPresent(JavascriptInterface.class));
                // The bridge's class need not be public, and invoking even a public method of a
                // non-public class from another package by reflection needs setAccessible.
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    /** The same, on a thread of its own, as the WebView calls the bridge. */
    static void jsFromPage(WebView web, String method, Object... args) throws Exception {
        // A one-element array lets the lambda hand back what it caught, since a lambda may only
        // capture effectively final locals.
        Throwable[] failure = new Throwable[1];
        // A separate thread matches how a WebView calls bridge methods off the main thread, so
        // code that touches views must post its work to pass.
        Thread thread = new Thread(() -> {
            try {
                js(web, method, args);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (failure[0] != null) {
            // Rethrowing makes an error on the worker thread fail the test; otherwise it would end
            // only that thread.
            throw new AssertionError(failure[0]);
        }
        // Robolectric runs posted main-looper work only when the looper is idled, so a dialog or
        // navigation that the call posted appears only after this line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page web has loaded is path under the H5 base, and the server stand-in serves it. */
    static void assertPage(String path, WebView web) throws Exception {
        // The expected address is the H5 base with path appended as given, query included, so
        // "pages/instructions/instructions?tag=1" must match exactly.
        String url = BaseUrlManager.getInstance().getmBaseH5Url() + path;
        // Only the last loaded URL counts, so assertPage must run before the page is sent a
        // javascript: URL, as the feedback test does before sending the photo.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    /**
     * answer is the bridge's JSON text; the language is fixed at "en" for every test, and a
     * missing key makes getString throw JSONException.
     */
    static void assertTokenAndLanguage(String token, Object answer) throws Exception {
        JSONObject json = new JSONObject((String) answer);
        assertEquals(token, json.getString("token"));
        assertEquals("en", json.getString("lang"));
    }

    /**
     * PictureSelector ignores a call within 600 ms of its last one, kept in a static across tests
     * (and the clock starts near 0): clear it and let a second pass.
     */
    static void pickerReady() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static TitleBar titlebar(Activity activity) {
        return activity.findViewById(R.id.titlebar);
    }

    @Test
    public void feedbackPageGivesTokenOpensMyFeedbackAndGetsAGalleryPhoto() throws Exception {
        String token = TestServer.signedIn("web-feedback@example.com", "secret12");
        FacebackActivity activity = Robolectric.buildActivity(FacebackActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webfaceback);
        assertPage("pages/feedback/index", web);
        // Reporting the page's own URL as started lets the bridge treat it as its own page and
        // give token and email, unlike the foreign page in WebPagesRulesTest.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);

        JSONObject answer = new JSONObject((String) js(web, "HandleFeedbackIndexIcon", "{}"));
        assertTokenAndLanguage(token, answer.toString());
        assertEquals("web-feedback@example.com", answer.getString("email"));

        // Permissions are granted first, so the dialog leads straight to the picker; pickerReady
        // runs after the dialog shows and before the click that reaches PictureSelector.
        shadowOf(ApplicationClass.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        jsFromPage(web, "paizhao", "{}");
        pickerReady();
        ShadowDialog.getLatestDialog().findViewById(R.id.chosephoto).performClick();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        // A real 4×4 JPEG in the cache directory is returned as the picked media's compress path,
        // so the activity has a file to read.
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The photo must reach the page as a javascript:getFile call carrying a base64 JPEG data
        // URI; only this prefix is checked, so the encoded bytes may vary.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:getFile('data:image/jpg;base64,"));

        // The right title-bar action is expected to open the feedback record screen, which is
        // given the same token.
        titlebar(activity).getRightView().performClick();
        MyfeedbackActivity record = AccountTest.started(MyfeedbackActivity.class);
        WebView recordWeb = record.findViewById(R.id.webmyfeedback);
        assertPage("pages/feedback/record", recordWeb);
        assertTokenAndLanguage(token, js(recordWeb, "GetTokenAndLanguage", "{}"));
    }

    @Test
    public void thirdServicesOpenTheCommandsPageThePageNames() throws Exception {
        String token = TestServer.signedIn("web-third@example.com", "secret12");
        ThirdseviceActivity activity = Robolectric.buildActivity(ThirdseviceActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webthirdservices);
        assertPage("pages/commands/thirdApp", web);
        // toPage names the commands page that the later title-bar click opens: "alexa" here, which
        // is checked as pages/commands/alexa.
        assertTokenAndLanguage(token, js(web, "ShowInfoIcon", "{\"toPage\":\"alexa\"}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        titlebar(activity).getRightView().performClick();

        GoogleandAlexaActivity commands = AccountTest.started(GoogleandAlexaActivity.class);
        WebView commandsWeb = commands.findViewById(R.id.webgooalexa);
        assertPage("pages/commands/alexa", commandsWeb);
        assertTokenAndLanguage(token, js(commandsWeb, "GetTokenAndLanguage", "{}"));
    }

    @Test
    public void manualsAndWarrantyPagesLeadToAProductsWarranty() throws Exception {
        String token = TestServer.signedIn("web-warranty@example.com", "secret12");
        // The tag extra picks the screen: "1" gives the Manuals title and ?tag=1, and "2" gives
        // the Warranty title and ?tag=2.
        Intent manualsRow = new Intent(ApplicationClass.getApplication(), ShuomingMainActivity.class).putExtra("tag", "1");
        ShuomingMainActivity manuals = Robolectric.buildActivity(ShuomingMainActivity.class, manualsRow).setup().get();
        assertEquals("Manuals", ((TextView) titlebar(manuals).getChildAt(1)).getText().toString());
        WebView manualsWeb = manuals.findViewById(R.id.webshuoming);
        assertPage("pages/instructions/instructions?tag=1", manualsWeb);
        assertTokenAndLanguage(token, js(manualsWeb, "GetTokenAndLanguage", "{}"));

        Intent warrantyRow = new Intent(ApplicationClass.getApplication(), ShuomingMainActivity.class).putExtra("tag", "2");
        ShuomingMainActivity warranty = Robolectric.buildActivity(ShuomingMainActivity.class, warrantyRow).setup().get();
        assertEquals("Warranty", ((TextView) titlebar(warranty).getChildAt(1)).getText().toString());
        WebView warrantyWeb = warranty.findViewById(R.id.webshuoming);
        assertPage("pages/instructions/instructions?tag=2", warrantyWeb);
        // GotoWarranty is called off the main thread; its productName becomes the next screen's
        // title, and its productId comes back from GetProductIdShowEmailIcon.
        jsFromPage(warrantyWeb, "GotoWarranty", "{\"productId\":\"1001\",\"productName\":\"Smart Kettle\"}");

        WebActivity page = AccountTest.started(WebActivity.class);
        assertEquals("Smart Kettle", ((TextView) titlebar(page).getChildAt(1)).getText().toString());
        WebView pageWeb = page.findViewById(R.id.webviewbaoxiu);
        assertPage("pages/warranty/index", pageWeb);
        JSONObject answer = new JSONObject((String) js(pageWeb, "GetProductIdShowEmailIcon", "{}"));
        assertTokenAndLanguage(token, answer.toString());
        assertEquals("1001", answer.getString("productId"));

        titlebar(page).getRightView().performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        // Tapping lianxi must copy the support address to the clipboard, show "Copied" and dismiss
        // the dialog.
        contact.findViewById(R.id.lianxi).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@example.com", clipboard.getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isShowing());
    }

    @Test
    public void requestAFeatureIsSentAndTheScreenCloses() throws Exception {
        TestServer.signedIn("web-request@example.com", "secret12");
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edrequest)).setText("A dark theme, please");
        titlebar(activity).getRightView().performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("Thank you! Your request has been sent.", ShadowToast.getTextOfLatestToast());
    }
}
