/*
 * Drives the account screens end to end under Robolectric. Each test builds a screen, types into
 * its fields and clicks its views. It then checks which screen was started next, what was written
 * to shared preferences and the user table, and what the server answers for the resulting token.
 * TestServer.start runs before every test. The helpers drain the main looper after each click so
 * posted work runs, and use TestServer.await for answers that arrive later. Started intents are
 * read from the application's shadow queue in order and removed as they are read, so looking for a
 * later screen discards the earlier ones.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.db.UserInfoDao;
import com.dalvira.common.manager.UserManager;
import com.dalvira.common.utils.MD5Util;
import com.dalvira.common.view.SplashActivity;
import com.dalvira.common.view.login.BindmailboxActivity;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.ReadesignActivity;
import com.dalvira.common.view.login.ReadesignActivityCopy;
import com.dalvira.common.view.login.SignupActivity;
import com.dalvira.common.view.usercenter.PrivacysetActivity;
import com.dalvira.common.view.userinfo.ChangepasswordActivity;
import com.dalvira.common.view.userinfo.CloseaccountActivity;
import com.dalvira.common.view.userinfo.ForgotpassActivity;
import com.dalvira.common.view.userinfo.ForgottoweActivity;
import com.dalvira.common.view.userinfo.NicknameActivity;
import com.dalvira.common.view.userinfo.ProfileActivity;
import com.dalvira.common.view.web.PrivacyActivity;
import com.dalvira.common.view.web.TermsActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * J2-J11 and J21: the account screens, from the welcome screen the launcher opens, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Held as a class name string and compared with the component class name of started intents by
     * nextStarted and awaitStarted.
     */
    static final String MAIN = "com.dalvira.common.view.MainActivity";

    @Before
    public void server() throws Exception {
        // Runs before each test, so every registration, sign-in and API call in the test reaches
        // the server that TestServer manages.
        TestServer.start();
    }

    // ---- helpers ----

    static void idle() {
        // Runs every task already due on the paused main looper, so a click's listener and the
        // work it posts have finished before the next assertion. Delayed tasks whose time has not
        // come stay queued, which is why some tests use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and then drains the looper. An unknown id makes findViewById return null, and
     * performClick then throws.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text, without idling. Text watchers run inside setText, but anything they post
     * waits for the next click or idle.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the text without its spans. It throws ClassCastException if the id is not a
     * TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next started activity of that class, dropping the ones before it; null if none. */
    static Intent nextStarted(String className) {
        Intent intent;
        // Each getNextStartedActivity call removes the head of the queue. Non-matching intents
        // skipped here are lost for later lookups: with the queue [Terms, Signup], a search for
        // Signup consumes both.
        while ((intent = shadowOf(ApplicationClass.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component are skipped rather than compared.
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static Intent awaitStarted(String className) {
        Intent[] found = new Intent[1];
        // Polls nextStarted until a match appears. The result goes through a one-element array
        // because a lambda cannot assign a local variable. Every poll that fails still consumes
        // the non-matching intents.
        TestServer.await(() -> (found[0] = nextStarted(className)) != null);
        return found[0];
    }

    static boolean dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing and contains the id, which is how one
        // dialog is told from another.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    static void tapInDialog(int id) {
        // Waits until the latest dialog holds the button, then clicks it on that dialog and drains
        // the looper.
        TestServer.await(() -> dialogWith(id));
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The links of a text view, in text order. */
    static ClickableSpan[] links(TextView view) {
        Spanned text = (Spanned) view.getText();
        // The cast requires the view to hold spanned text. Sorting by start offset makes index 0
        // the first link as it reads in the text.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        return spans;
    }

    /** The server's answer code to a sign-in with consent. */
    static int loginCode(String email, String password) throws IOException {
        // Reads only the code field of the JSON reply. The tests expect 200 for a good sign-in and
        // other codes for refused ones.
        return TestServer.login(email, password).get("code").getAsInt();
    }

    static JsonObject userInfo(String token) throws IOException {
        // Calls user/info with no body under the given token. Callers read either its code or its
        // data object.
        return TestServer.call("user/info", null, token);
    }

    /** Hands the sign-in service's screen (started for a result) back its own Intent. */
    static void signInServiceAnswers(Activity activity) {
        // The intent the screen started for a result is fed back as the result data with
        // RESULT_OK, so onActivityResult sees the screen's own request code. If nothing was
        // started for a result, signIn is null and this throws.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        idle();
    }

    static ReadesignActivity welcome(boolean isLogin) {
        // The isLogin extra selects the form. The sign-in test opens it with true and llEmail
        // leads to LoginActivity; the sign-up test uses false and llEmail leads to SignupActivity.
        return Robolectric.buildActivity(ReadesignActivity.class,
                new Intent(ApplicationClass.getApplication(), ReadesignActivity.class).putExtra("isLogin", isLogin))
                .setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and visible, so the views and listeners exist when
        // this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next started screen of that class (dropping the ones before it), with its intent. */
    static <T extends Activity> T started(Class<T> screen) {
        // Consumes the queue up to the first intent of that class and fails if there is none. The
        // screen is built from that very intent so its extras reach it.
        Intent intent = nextStarted(screen.getName());
        assertNotNull(intent);
        return open(screen, intent);
    }

    // ---- J2 ----

    @Test
    public void welcomeTogglesSignUpAndSignInAndLeadsToEachWay() {
        ApplicationClass app = ApplicationClass.getApplication();
        // Opens the splash screen with the package's launch intent; the assertions below expect it
        // to start the welcome screen in its sign-up form.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ReadesignActivity signUp = started(ReadesignActivity.class);
        assertEquals("Sign up", text(signUp, R.id.tvTitle));
        // yingsi carries the legal links; it is visible in the sign-up form and GONE in the
        // sign-in form checked below.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.yingsi).getVisibility());
        click(signUp, R.id.llEmail);
        assertNotNull(nextStarted(SignupActivity.class.getName()));
        // After sorting, the first link opens the terms screen and the second opens the privacy
        // screen.
        ClickableSpan[] legal = links(signUp.findViewById(R.id.yingsi));
        legal[0].onClick(signUp.findViewById(R.id.yingsi));
        assertNotNull(nextStarted(TermsActivity.class.getName()));
        legal[1].onClick(signUp.findViewById(R.id.yingsi));
        assertNotNull(nextStarted(PrivacyActivity.class.getName()));

        TextView toggle = signUp.findViewById(R.id.tvType);
        // The first link in tvType switches forms: the sign-up screen finishes itself and starts a
        // new welcome screen that shows Sign in.
        links(toggle)[0].onClick(toggle);
        assertTrue(signUp.isFinishing());
        ReadesignActivity signIn = started(ReadesignActivity.class);
        assertEquals("Sign in", text(signIn, R.id.tvTitle));
        assertEquals(View.GONE, signIn.findViewById(R.id.yingsi).getVisibility());
        click(signIn, R.id.llEmail);
        assertNotNull(nextStarted(LoginActivity.class.getName()));

        // ReadesignActivityCopy is built without an intent and offers separate sign-up and sign-in
        // entries.
        ReadesignActivityCopy copy = Robolectric.buildActivity(ReadesignActivityCopy.class).setup().get();
        click(copy, R.id.tvreadsign);
        assertNotNull(nextStarted(SignupActivity.class.getName()));
        click(copy, R.id.tvreadlogin);
        assertNotNull(nextStarted(LoginActivity.class.getName()));
    }

    // ---- J3 ----

    @Test
    public void signInShowsAWrongPasswordUnderTheFieldThenStoresTheUserAndOpensMain() throws Exception {
        String email = "acct-signin@example.com";
        // The account is registered on the server beforehand, so the screens only sign in.
        TestServer.register(email, "secret12", true);
        ReadesignActivity welcome = welcome(true);
        click(welcome, R.id.llEmail);
        LoginActivity login = started(LoginActivity.class);
        type(login, R.id.loginusername, email);
        type(login, R.id.loginpass, "wrong123");
        click(login, R.id.login);
        // The wrong-password answer comes back asynchronously, so the test waits for passtoast to
        // become visible before reading it.
        TestServer.await(() -> login.findViewById(R.id.passtoast).getVisibility() == View.VISIBLE);
        assertEquals("Wrong password", text(login, R.id.passtoast));

        EditText password = login.findViewById(R.id.loginpass);
        // Each tap on eyesopen flips the field between shown (HideReturnsTransformationMethod) and
        // masked (PasswordTransformationMethod).
        click(login, R.id.eyesopen);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.eyesopen);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.loginpass, "secret12");
        // Moves the clock one second on and runs the main-looper tasks due by then, before the
        // second sign-in attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(login, R.id.login);
        awaitStarted(MAIN);
        // The token saved under usertoken must match the stored row. The nickname defaults to the
        // part of the email before the @, here acct-signin.
        String token = DalviraUtils.getSp().getString("usertoken", "");
        UserInfoDao row = UserManager.loadUserInfo();
        assertEquals(email, row.account);
        assertEquals(token, row.token);
        assertEquals("acct-signin", DalviraUtils.getNickName());
        // The password preference holds MD5Util.md5Password of the typed text, not the text
        // itself.
        assertEquals(MD5Util.md5Password("secret12"), DalviraUtils.getSp().getString("password", null));
        assertEquals(200, userInfo(token).get("code").getAsInt());
        assertTrue(login.isFinishing());
    }

    // ---- J4 ----

    @Test
    public void firstGoogleSignInShowsTheMadeAccountAsksConsentThenNextTimeGoesStraightIn() throws Exception {
        String email = "acct-google@example.com";
        // Both Google sign-ins below report this id and email, so the second sign-in is for the
        // account the first one made.
        GoogleSignInApi.nextAccountId = "acct-google-1";
        GoogleSignInApi.nextAccountEmail = email;
        ReadesignActivity welcome = welcome(false);
        click(welcome, R.id.llGoogle);
        // Runs 50 ms of delayed tasks so the screen has started the sign-in for a result before
        // signInServiceAnswers reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        signInServiceAnswers(welcome);

        // The first sign-in shows a dialog whose message contains the email. faceaccountok
        // confirms it, then firstagree gives consent, which the server keeps as privacyFlag true.
        TestServer.await(() -> dialogWith(R.id.faceaccountok));
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dislogindailogmessage)).getText().toString();
        assertTrue(shown.contains(email));
        tapInDialog(R.id.faceaccountok);
        tapInDialog(R.id.firstagree);
        awaitStarted(MAIN);
        String token = DalviraUtils.getSp().getString("usertoken", "");
        assertEquals(email, DalviraUtils.getUserName());
        assertEquals(token, UserManager.loadUserInfo().token);
        assertTrue(userInfo(token).getAsJsonObject("data").get("privacyFlag").getAsBoolean());

        // The second sign-in starts from the sign-up screen's otherlogin entry. No dialog is
        // tapped; it goes straight to main and the screen finishes.
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        click(signup, R.id.otherlogin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        signInServiceAnswers(signup);
        awaitStarted(MAIN);
        assertEquals(email, UserManager.loadUserInfo().account);
        assertTrue(signup.isFinishing());
    }

    // ---- J5 ----

    @Test
    public void facebookAccountWithoutEmailBindsOneAndSignsIn() throws Exception {
        String email = "acct-facebook@example.com";
        LoginManager.nextAccountId = "acct-facebook-1";
        // An empty email makes the flow ask for one on BindmailboxActivity before the account is
        // made.
        LoginManager.nextAccountEmail = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.otherloginfacebook);
        signInServiceAnswers(login);

        BindmailboxActivity bind = open(BindmailboxActivity.class, awaitStarted(BindmailboxActivity.class.getName()));
        type(bind, R.id.edbindaccont, email);
        click(bind, R.id.tvbind);
        tapInDialog(R.id.faceaccountok);
        tapInDialog(R.id.firstagree);
        awaitStarted(MAIN);
        assertEquals(email, DalviraUtils.getUserName());
        String token = DalviraUtils.getSp().getString("usertoken", "");
        assertEquals(token, UserManager.loadUserInfo().token);
        // The server records how the account was made, here FACEBOOK.
        assertEquals("FACEBOOK", userInfo(token).getAsJsonObject("data").get("registerType").getAsString());
    }

    // ---- J6 ----

    @Test
    public void signUpWithTheEmailedCode() throws Exception {
        String email = "acct-signup@example.com";
        click(welcome(false), R.id.llEmail);
        SignupActivity signup = started(SignupActivity.class);
        type(signup, R.id.signupinputusername, email);
        // Sending the code shows a dialog with the email masked. The first three characters of the
        // local part stay and six asterisks follow, so acct-signup becomes acc******; the
        // close-account test shows the same six for acct-close.
        click(signup, R.id.signupsendcode);
        TestServer.await(() -> dialogWith(R.id.dailogname));
        assertEquals("acc******@example.com",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dailogname)).getText().toString());
        tapInDialog(R.id.tvgotit);
        // The send button is still disabled after the dialog closes.
        assertFalse(signup.findViewById(R.id.signupsendcode).isEnabled());

        // lastCode returns the code the server made for this email and the REGISTER purpose, which
        // is what the user would read in the mail.
        type(signup, R.id.signupcode, BackendServer.lastCode(email, "REGISTER"));
        type(signup, R.id.inputpass, "secret12");
        ((CheckBox) signup.findViewById(R.id.signcheck)).setChecked(true);
        // With the code, the password and the checkbox all set, nextsignup is enabled.
        assertTrue(signup.findViewById(R.id.nextsignup).isEnabled());
        click(signup, R.id.nextsignup);
        // Sign-up ends by finishing the screen. The user name and the user row then hold the
        // email, and the new password signs in with 200.
        TestServer.await(signup::isFinishing);
        assertEquals(email, DalviraUtils.getUserName());
        assertEquals(email, UserManager.loadUserInfo().username);
        assertEquals(200, loginCode(email, "secret12"));
    }

    // ---- J7 ----

    @Test
    public void forgotPasswordMailsALinkThatSetsTheNewPassword() throws Exception {
        String email = "acct-forgot@example.com";
        TestServer.register(email, "secret12", true);
        // An old token is seeded so the test can check that returning to sign-in empties it.
        DalviraUtils.getSpEdit().putString("usertoken", "old").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginusername, email);
        click(login, R.id.toforgot);
        ForgotpassActivity forgot = started(ForgotpassActivity.class);
        // The email typed on the sign-in screen is carried into the forgot screen's field.
        assertEquals(email, text(forgot, R.id.forgotusername));
        click(forgot, R.id.forgotsendcode);
        Intent sent = awaitStarted(ForgottoweActivity.class.getName());
        // For FORGET_PASSWORD the stored code is a whole link, parsed below with HttpUrl.get.
        assertNotNull(BackendServer.lastCode(email, "FORGET_PASSWORD"));

        ForgottoweActivity sentScreen = open(ForgottoweActivity.class, sent);
        assertEquals(email, text(sentScreen, R.id.forgotname2));
        View resend = sentScreen.findViewById(R.id.resendemail);
        // Resend starts disabled. After 61 seconds of main-looper time it is enabled, and a resend
        // disables it again.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        click(sentScreen, R.id.resendemail);
        TestServer.await(() -> !resend.isEnabled());
        click(sentScreen, R.id.alreadyresendemail);
        assertNotNull(nextStarted(LoginActivity.class.getName()));
        // Tapping alreadyresendemail leads back to sign-in and leaves usertoken as an empty
        // string.
        assertEquals("", DalviraUtils.getSp().getString("usertoken", null));

        // The link's email and key query values are posted, with the new password, to /h5/password
        // on the link's own host.
        HttpUrl link = HttpUrl.get(BackendServer.lastCode(email, "FORGET_PASSWORD"));
        OkHttpClient http = new OkHttpClient();
        try (Response page = http.newCall(new Request.Builder().url(link).build()).execute()) {
            // A GET of the link answers a form that has a password field.
            assertTrue(page.body().string().contains("name=\"password\""));
        }
        Request save = new Request.Builder().url(link.resolve("/h5/password")).post(new FormBody.Builder()
                .add("email", link.queryParameter("email")).add("key", link.queryParameter("key"))
                .add("password", "newpass12").build()).build();
        try (Response saved = http.newCall(save).execute()) {
            assertTrue(saved.body().string().contains("has been changed"));
        }
        try (Response again = http.newCall(save).execute()) {
            // Posting the same key a second time is refused as expired, so a link sets a password
            // only once.
            assertTrue(again.body().string().contains("expired"));
        }
        // The old password now gets 601. The first sign-in screen, still open, then signs in with
        // the new one.
        assertEquals(601, loginCode(email, "secret12"));
        type(login, R.id.loginpass, "newpass12");
        click(login, R.id.login);
        awaitStarted(MAIN);
        assertFalse(DalviraUtils.getSp().getString("usertoken", "").isEmpty());
    }

    // ---- J8 ----

    @Test
    public void profileShowsTheUserChangesTheAvatarAndSignsOut() throws Exception {
        String email = "acct-profile@example.com";
        String token = TestServer.signedIn(email, "secret12");
        UserInfoDao row = new UserInfoDao();
        row.account = email;
        // The saved row supplies the account shown on the profile; the nickname shown is the
        // email's local part.
        UserManager.saveUserInfo(row);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("acct-profile", text(profile, R.id.profilenickname));
        assertEquals(email, text(profile, R.id.profileaccount));

        // Camera and image permissions are granted up front, so both photo choices reach the
        // picker.
        shadowOf(ApplicationClass.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // the camera, left without a picture: the avatar shows again
        WebPagesTest.pickerReady();
        click(profile, R.id.ryphoto);
        tapInDialog(R.id.takephoto);
        // Calls the selector's cancel callback directly, the way the picker reports that no
        // picture was taken.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.photoprofile).getVisibility());
        WebPagesTest.pickerReady();
        click(profile, R.id.ryphoto);
        tapInDialog(R.id.chosephoto);
        File photo = new File(profile.getCacheDir(), "avatar.jpg");
        // A real 4x4 JPEG is written into the cache so the upload has a file. Only its compress
        // path is set on the LocalMedia.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Arrays.asList(media)));
        // The upload is done once the photo preference is filled, and that value must equal the
        // avatar the server returns.
        TestServer.await(() -> !DalviraUtils.getSp().getString("photo", "").isEmpty());
        assertEquals(DalviraUtils.getSp().getString("photo", ""),
                userInfo(token).getAsJsonObject("data").get("avatar").getAsString());

        // Signing out starts the welcome screen with FLAG_ACTIVITY_CLEAR_TOP and finishes the
        // profile. It also empties usertoken and removes the user row, and the server then answers
        // 401 for the old token.
        click(profile, R.id.ryoutlogin);
        tapInDialog(R.id.dailogsingou);
        Intent welcome = awaitStarted(ReadesignActivity.class.getName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(profile.isFinishing());
        assertEquals("", DalviraUtils.getSp().getString("usertoken", null));
        assertNull(UserManager.loadUserInfo());
        assertEquals(401, userInfo(token).get("code").getAsInt());
    }

    // ---- J9 ----

    @Test
    public void nicknameIsChangedFromTheProfile() throws Exception {
        String token = TestServer.signedIn("acct-nickname@example.com", "secret12");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(profile, R.id.rynickname);
        NicknameActivity nickname = started(NicknameActivity.class);
        // The field opens with the current nickname; the title bar's right view saves the new one.
        assertEquals("acct-nickname", text(nickname, R.id.ednickname));
        type(nickname, R.id.ednickname, "Sunny");
        ((TitleBar) nickname.findViewById(R.id.titlebar)).getRightView().performClick();
        TestServer.await(nickname::isFinishing);
        assertEquals("Sunny", DalviraUtils.getNickName());
        assertEquals("Sunny", userInfo(token).getAsJsonObject("data").get("nickName").getAsString());
    }

    // ---- J10 ----

    @Test
    public void passwordIsChangedFromTheProfile() throws Exception {
        String email = "acct-password@example.com";
        TestServer.signedIn(email, "secret12");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(profile, R.id.rychangepass);
        ChangepasswordActivity change = started(ChangepasswordActivity.class);
        type(change, R.id.changeolepass, "secret12");
        type(change, R.id.changenewpass, "better34");
        click(change, R.id.changeconfirm);
        TestServer.await(change::isFinishing);
        // The screen finishes with a toast. Afterwards only the new password signs in (200) and
        // the old one gets 601.
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals(200, loginCode(email, "better34"));
        assertEquals(601, loginCode(email, "secret12"));
    }

    // ---- J11 ----

    @Test
    public void accountIsClosedWithTheEmailedCode() throws Exception {
        String email = "acct-close@example.com";
        TestServer.signedIn(email, "secret12");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(profile, R.id.ryclose);
        // Closing goes through a confirmation dialog before the close screen opens with the
        // account's email.
        tapInDialog(R.id.dailogcolseaccount);
        CloseaccountActivity close = started(CloseaccountActivity.class);
        assertEquals(email, text(close, R.id.closename));
        click(close, R.id.closesendcode);
        TestServer.await(() -> dialogWith(R.id.dailogname));
        assertEquals("acc******@example.com",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dailogname)).getText().toString());
        tapInDialog(R.id.tvgotit);

        // Uses the CLOSE_ACCOUNT code. After closing, the user name is empty, welcome is started,
        // and the old credentials get 600.
        type(close, R.id.colsecode, BackendServer.lastCode(email, "CLOSE_ACCOUNT"));
        click(close, R.id.closecon);
        TestServer.await(close::isFinishing);
        assertEquals("", DalviraUtils.getUserName());
        assertNotNull(awaitStarted(ReadesignActivity.class.getName()));
        assertEquals(600, loginCode(email, "secret12"));
    }

    // ---- J21 ----

    @Test
    public void legalRowOpensPrivacyThatAsksConsentAgainAndTermsThatSendsToSignIn() throws Exception {
        String email = "acct-pages@example.com";
        String token = TestServer.signedIn(email, "secret12");
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("privacyFlag", false);
        // Consent is withdrawn on the server first, so the privacy page's agreement has a flag to
        // set back.
        TestServer.call("user/changePrivacy", withdraw, token);

        PrivacysetActivity legal = Robolectric.buildActivity(PrivacysetActivity.class).setup().get();
        click(legal, R.id.ryprivacy);
        PrivacyActivity privacy = started(PrivacyActivity.class);
        WebView page = privacy.findViewById(R.id.webprivacy);
        WebPagesTest.assertPage("pages/privacy/privacy?from=app&lang=en", page);
        // Calls the page's H5LoginOut bridge with type disagree, which opens a dialog. Accepting
        // it with tvjieshou turns privacyFlag back on and reloads the page once.
        WebPagesTest.jsFromPage(page, "H5LoginOut", "{\"type\":\"disagree\"}");
        tapInDialog(R.id.tvjieshou);
        TestServer.await(() -> shadowOf(page).getReloadInvocations() == 1);
        assertTrue(userInfo(token).getAsJsonObject("data").get("privacyFlag").getAsBoolean());

        click(legal, R.id.ryterms);
        TermsActivity terms = started(TermsActivity.class);
        WebView termsPage = terms.findViewById(R.id.webterms);
        WebPagesTest.assertPage("pages/policy/policy?from=app&lang=en", termsPage);
        // With type token, the terms page starts sign-in with FLAG_ACTIVITY_CLEAR_TASK.
        WebPagesTest.jsFromPage(termsPage, "H5LoginOut", "{\"type\":\"token\"}");
        Intent signIn = nextStarted(LoginActivity.class.getName());
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
