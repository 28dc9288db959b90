/*
 * Robolectric tests of the rules behind the user centre's web pages: bridge calls that arrive on a
 * page thread, which pages may read the token and email, how the feedback camera asks for
 * permissions, how third-party links resolve, and that an empty feature request is refused. Each
 * test builds a screen with setup(), takes its WebView and calls the page's "android" bridge
 * through WebPagesTest.js or jsFromPage. It then checks dialogs, started intents, toasts or
 * reloads through Robolectric shadows, with TestServer started before every test.
 */
package com.dalvira.common;

import static com.dalvira.common.AccountTest.tapInDialog;
import static com.dalvira.common.WebPagesTest.assertPage;
import static com.dalvira.common.WebPagesTest.js;
import static com.dalvira.common.WebPagesTest.jsFromPage;
import static com.dalvira.common.WebPagesTest.pickerReady;
import static com.dalvira.common.WebPagesTest.titlebar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.dalvira.common.view.usercenter.FacebackActivity;
import com.dalvira.common.view.usercenter.GoogleandAlexaActivity;
import com.dalvira.common.view.usercenter.RequestActivity;
import com.dalvira.common.view.usercenter.ThirdseviceActivity;
import com.dalvira.common.view.web.WebActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The rules the user centre's web pages rest on (J19–J23). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesRulesTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void privacyDialogsFromThePagesThreadOpenOnTheMainThreadAndConsentReloads() throws Exception {
        TestServer.signedIn("rules-consent@example.com", "secret12");
        // The same disagree message goes to three pages, but only the feedback page is taken on to
        // consent, so only its reload is checked.
        String disagree = "{\"type\":\"disagree\"}";
        WebView third = Robolectric.buildActivity(ThirdseviceActivity.class).setup().get().findViewById(R.id.webthirdservices);
        // jsFromPage calls from a thread of its own and then idles the main looper, so the dialog
        // must have been posted to the main thread and shown there before getLatestDialog reads
        // it.
        jsFromPage(third, "H5LoginOut", disagree);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvjieshou));
        WebView warranty = Robolectric.buildActivity(WebActivity.class).setup().get().findViewById(R.id.webviewbaoxiu);
        jsFromPage(warranty, "H5LoginOut", disagree);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvjieshou));

        WebView feedback = Robolectric.buildActivity(FacebackActivity.class).setup().get().findViewById(R.id.webfaceback);
        jsFromPage(feedback, "H5LoginOut", disagree);
        // Tapping tvjieshou in the latest dialog, which is the feedback page's, stands for
        // consent.
        tapInDialog(R.id.tvjieshou);
        // The condition wants exactly one reload of the feedback WebView, so no reload or a second
        // one keeps it false.
        TestServer.await(() -> shadowOf(feedback).getReloadInvocations() == 1);
    }

    @Test
    public void feedbackGivesTokenAndEmailOnlyToItsOwnPages() throws Exception {
        TestServer.signedIn("rules-origin@example.com", "secret12");
        WebView web = Robolectric.buildActivity(FacebackActivity.class).setup().get().findViewById(R.id.webfaceback);
        // Reporting a page outside the H5 base as started tells the WebViewClient that the bridge
        // now serves a foreign page; the test calls onPageStarted itself to set this.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.example.com/pages/feedback/index", null);
        // The key must be present with an empty value, because getString throws JSONException when
        // a key is missing.
        assertEquals("", new JSONObject((String) js(web, "GetTokenAndLanguage", "{}")).getString("token"));
        JSONObject answer = new JSONObject((String) js(web, "HandleFeedbackIndexIcon", "{}"));
        assertEquals("", answer.getString("token"));
        assertEquals("", answer.getString("email"));
    }

    @Test
    public void feedbackCameraAsksForCameraAndImagesThenOpens() throws Exception {
        FacebackActivity activity = Robolectric.buildActivity(FacebackActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webfaceback);
        // On the first pass nothing is granted, so choosing take-photo must request both
        // permissions under request code 200.
        jsFromPage(web, "paizhao", "{}");
        tapInDialog(R.id.takephoto);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)));
        // On the second pass permissions are still not granted, and the test expects a dialog
        // holding tvdailogadd instead of the picker.
        jsFromPage(web, "paizhao", "{}");
        tapInDialog(R.id.takephoto);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvdailogadd));

        // Granting on the application's shadow lets the third pass find both permissions held.
        shadowOf(ApplicationClass.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Without this, the picker may drop the call as a repeat of one from an earlier test and
        // start nothing.
        pickerReady();
        jsFromPage(web, "paizhao", "{}");
        tapInDialog(R.id.takephoto);
        // A null here, meaning the picker never started, fails on the next line with
        // NullPointerException.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, camera.requestCode);
        assertEquals(PictureSelectorTransparentActivity.class.getName(), camera.intent.getComponent().getClassName());
    }

    @Test
    public void thirdPartyLinksOpenTheNamedAppOrItsWebPageAndCommandsDefaultToGoogleHome() throws Exception {
        // The installed case needs both registrations: the package must be known, and a
        // MAIN/LAUNCHER intent limited to it must resolve to alexa + ".Main".
        String alexa = "com.example.alexa";
        PackageInfo installed = new PackageInfo();
        installed.packageName = alexa;
        shadowOf(ApplicationClass.getApplication().getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = alexa;
        launcher.activityInfo.name = alexa + ".Main";
        shadowOf(ApplicationClass.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(alexa), launcher);

        ThirdseviceActivity activity = Robolectric.buildActivity(ThirdseviceActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webthirdservices);
        // gotoyoutobe takes a package, an empty second argument and a web address; when the
        // package is installed, only the started component's package is checked.
        js(web, "gotoyoutobe", alexa, "", "https://alexa.example.com/");
        assertEquals(alexa, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // This package was never registered, so the test expects a plain ACTION_VIEW of the third
        // argument instead of a launch.
        js(web, "gotoyoutobe", "com.example.notinstalled", "", "https://home.example.com/");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://home.example.com/", view.getDataString());

        // Started with no extras, the commands screen is expected to fall back to the Google Home
        // page.
        GoogleandAlexaActivity commands = Robolectric.buildActivity(GoogleandAlexaActivity.class).setup().get();
        assertPage("pages/commands/googlehome", commands.findViewById(R.id.webgooalexa));
    }

    @Test
    public void emptyFeatureRequestIsRefusedAndTheScreenStays() throws Exception {
        // No text is entered, so the right title-bar action sends an empty request, and unlike in
        // WebPagesTest the screen must not finish.
        TestServer.signedIn("rules-request@example.com", "secret12");
        RequestActivity empty = Robolectric.buildActivity(RequestActivity.class).setup().get();
        titlebar(empty).getRightView().performClick();
        TestServer.await(() -> "Please describe the feature".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(empty.isFinishing());
    }
}
