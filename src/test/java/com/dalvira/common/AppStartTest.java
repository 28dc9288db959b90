/*
 * Start-up checks: the Application singleton should set up language, push, analytics, BLE logging,
 * page states and device metadata, and the launcher's splash screen should route by the stored
 * token. Two helpers read the package's launch intent and the next activity the application
 * started. The second test relies on nextStarted taking each queued start in order, so that each
 * check sees the screen it expects.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalvira.baselib.http.callback.ErrorCallback;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.baselib.utils.dalvira.LanguageUtil;
import com.dalvira.common.contreal.Controus;
import com.dalvira.common.manager.DeviceManager;
import com.dalvira.common.view.MainActivity;
import com.dalvira.common.view.SplashActivity;
import com.dalvira.common.view.login.ReadesignActivity;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J1: the app starts from the manifest's Application and launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The launch intent is resolved from the manifest, so this fails if the launcher activity is
     * not declared there.
     */
    private static Intent launch() {
        ApplicationClass app = ApplicationClass.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Each call removes one queued start and returns it, so repeated calls walk the starts in
     * order; null means nothing is queued.
     */
    private static Intent nextStarted() {
        return shadowOf(ApplicationClass.getApplication()).getNextStartedActivity();
    }

    @Test
    public void applicationSetsUpStorageLanguagePushBleAndPageStates() {
        ApplicationClass app = ApplicationClass.getApplication();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals("en", Controus.languagecode);
        assertEquals("en", LanguageUtil.getInstance().getLanguage());
        // A non-null push user id shows that OneSignal was initialised when the application was
        // created.
        assertNotNull(OneSignal.getDeviceState().getUserId());
        assertNotNull(app.getmFirebaseAnalytics());
        // BLE library set-up is observed only through its log line under the AndroidBLE tag.
        assertTrue(ShadowLog.getLogsForTag("AndroidBLE").stream()
                .anyMatch(log -> log.msg.startsWith("MainApplication: ")));
        // No assertion follows: this step passes as long as showing ErrorCallback on the default
        // LoadSir does not throw.
        LoadService service = LoadSir.getDefault().register(new TextView(app), v -> { });
        service.showCallback(ErrorCallback.class);
        assertEquals(2, DeviceManager.getInstance().getDalviraDeviceBean("B22-LX01-WTUS").getNetConfigType());
    }

    @Test
    public void launcherOpensWelcomeWithoutTokenAndMainWithOneThatAStaleTokenLeaves() throws Exception {
        // With no token saved, and before TestServer starts, the splash screen should go straight
        // to the welcome screen.
        Robolectric.buildActivity(SplashActivity.class, launch()).setup();
        assertEquals(ReadesignActivity.class.getName(), nextStarted().getComponent().getClassName());

        TestServer.start();
        // "abc" was never issued by the server, yet the splash screen opens main and finishes, so
        // splash does not check the token with the server; main's later request is what rejects
        // it.
        DalviraUtils.getSpEdit().putString("usertoken", "abc").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        assertTrue(splash.isFinishing());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent[] welcome = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        TestServer.await(() -> (welcome[0] = nextStarted()) != null);
        assertEquals(ReadesignActivity.class.getName(), welcome[0].getComponent().getClassName());
        // Both flags clear the task, so back cannot return the user to main after the token is
        // rejected.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, welcome[0].getFlags());
        // The stale token is overwritten with an empty string rather than removed, which is why
        // the null default is not returned.
        assertEquals("", DalviraUtils.getSp().getString("usertoken", null));
        // Exactly one extra screen is started after the rejection.
        assertNull(nextStarted());
    }
}
