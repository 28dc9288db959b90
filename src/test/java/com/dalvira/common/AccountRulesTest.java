/*
 * Drives the account screens in Robolectric and checks three things: the error text each screen
 * shows, whether a request reached the test server, and what the server holds afterwards. @Before
 * starts TestServer for every test. Screens are built with Robolectric or the AccountTest open
 * helper. For each server round trip the test waits on a condition through TestServer.await before
 * asserting. Server state is read directly via BackendServer.lastCode, TestServer.call, loginCode
 * and userInfo, so a refused input shows both as a message and as an unchanged server. Each test
 * uses its own e-mail addresses.
 */
package com.dalvira.common;

import static com.dalvira.common.AccountTest.MAIN;
import static com.dalvira.common.AccountTest.awaitStarted;
import static com.dalvira.common.AccountTest.click;
import static com.dalvira.common.AccountTest.dialogWith;
import static com.dalvira.common.AccountTest.loginCode;
import static com.dalvira.common.AccountTest.nextStarted;
import static com.dalvira.common.AccountTest.open;
import static com.dalvira.common.AccountTest.signInServiceAnswers;
import static com.dalvira.common.AccountTest.tapInDialog;
import static com.dalvira.common.AccountTest.text;
import static com.dalvira.common.AccountTest.type;
import static com.dalvira.common.AccountTest.userInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.view.login.BindmailboxActivity;
import com.dalvira.common.view.login.LoginActivity;
import com.dalvira.common.view.login.SignupActivity;
import com.dalvira.common.view.userinfo.ChangepasswordActivity;
import com.dalvira.common.view.userinfo.CloseaccountActivity;
import com.dalvira.common.view.userinfo.ForgotpassActivity;
import com.dalvira.common.view.userinfo.NicknameActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/** The rules the account jobs rest on: e-mail checks, the server's code answers, consent. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void addressesThatAreNotEmailsNeverReachTheServer() {
        // setup() takes the activity through create, start and resume, so initData has wired its
        // listeners before typing starts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The address has no @. The login button stays disabled and the hint is already showing
        // with no click, so this check runs as the text changes.
        type(login, R.id.loginusername, "acct-rules.example.com");
        type(login, R.id.loginpass, "secret12");
        assertFalse(login.findViewById(R.id.login).isEnabled());
        assertEquals("Please enter a valid e-mail address", text(login, R.id.counttoast));

        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // An empty field gives a different message from a badly formed one; both are checked.
        click(signup, R.id.signupsendcode);
        assertEquals("Please enter your e-mail address", text(signup, R.id.counttoast2));
        // A space inside the address makes it invalid. assertNull on lastCode proves no REGISTER
        // code was issued, so no request went out.
        type(signup, R.id.signupinputusername, "acct rules@example.com");
        click(signup, R.id.signupsendcode);
        assertEquals("Please enter a valid e-mail address", text(signup, R.id.counttoast2));
        assertNull(BackendServer.lastCode("acct rules@example.com", "REGISTER"));

        // Forgot-password reads the address from the "uesrcount" extra. Here the domain has no
        // dot, the address is refused, and the send button stays enabled.
        Intent toForgot = new Intent(ApplicationClass.getApplication(), ForgotpassActivity.class)
                .putExtra("uesrcount", "acct-rules@example");
        ForgotpassActivity forgot = open(ForgotpassActivity.class, toForgot);
        click(forgot, R.id.forgotsendcode);
        assertEquals("Please enter a valid e-mail address", text(forgot, R.id.counttoast3));
        assertTrue(forgot.findViewById(R.id.forgotsendcode).isEnabled());

        // The bind screen is checked for an empty field, then for an address with nothing after
        // the @.
        BindmailboxActivity bind = Robolectric.buildActivity(BindmailboxActivity.class).setup().get();
        click(bind, R.id.tvbind);
        assertEquals("Please enter your e-mail address", text(bind, R.id.tvbingerror));
        type(bind, R.id.edbindaccont, "acct-rules@");
        click(bind, R.id.tvbind);
        assertEquals("Please enter a valid e-mail address", text(bind, R.id.tvbingerror));
    }

    @Test
    public void serverCodeAnswersShowUnderTheirFields() throws Exception {
        // The address is registered first, so the sign-up send-code request is refused by the
        // server. The message appears only after that answer arrives, hence the wait.
        TestServer.register("acct-taken@example.com", "secret12", true);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.signupinputusername, "acct-taken@example.com");
        click(signup, R.id.signupsendcode);
        TestServer.await(() -> signup.findViewById(R.id.counttoast2).getVisibility() == View.VISIBLE);
        assertEquals("This e-mail is already registered", text(signup, R.id.counttoast2));
        assertTrue(signup.findViewById(R.id.signupsendcode).isEnabled());

        type(signup, R.id.signupinputusername, "acct-wrongcode@example.com");
        click(signup, R.id.signupsendcode);
        // Waits until the server has issued a REGISTER code for this address, then reads it so a
        // different code can be typed.
        TestServer.await(() -> BackendServer.lastCode("acct-wrongcode@example.com", "REGISTER") != null);
        String sent = BackendServer.lastCode("acct-wrongcode@example.com", "REGISTER");
        // Whichever of the two strings differs from the sent code is typed, so the code is always
        // wrong. The answer shows under passtoast2 and the screen stays open.
        type(signup, R.id.signupcode, sent.equals("000000") ? "111111" : "000000");
        type(signup, R.id.inputpass, "secret12");
        // Consent is ticked so that only the wrong code can block the sign-up.
        signup.<CheckBox>findViewById(R.id.signcheck).setChecked(true);
        click(signup, R.id.nextsignup);
        TestServer.await(() -> signup.findViewById(R.id.passtoast2).getVisibility() == View.VISIBLE);
        assertEquals("The code is wrong or has expired", text(signup, R.id.passtoast2));
        assertFalse(signup.isFinishing());

        // acct-nobody is never registered, so forgot-password gets the not-registered answer and
        // the button stays usable.
        Intent toForgot = new Intent(ApplicationClass.getApplication(), ForgotpassActivity.class)
                .putExtra("uesrcount", "acct-nobody@example.com");
        ForgotpassActivity forgot = open(ForgotpassActivity.class, toForgot);
        click(forgot, R.id.forgotsendcode);
        TestServer.await(() -> forgot.findViewById(R.id.counttoast3).getVisibility() == View.VISIBLE);
        assertEquals("This e-mail is not registered", text(forgot, R.id.counttoast3));
        assertTrue(forgot.findViewById(R.id.forgotsendcode).isEnabled());
    }

    @Test
    public void signInWithoutConsentAsksForItAndGoesOnOnAgree() throws Exception {
        String email = "acct-noconsent@example.com";
        // Registered with false as the third argument. Signing in with the right password then
        // opens a dialog with loginchangeagree, and agreeing finishes sign-in at MAIN with this
        // user stored.
        TestServer.register(email, "secret12", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginusername, email);
        type(login, R.id.loginpass, "secret12");
        click(login, R.id.login);
        tapInDialog(R.id.loginchangeagree);
        awaitStarted(MAIN);
        assertEquals(email, DalviraUtils.getUserName());

        // consent once given, then withdrawn: the Google sign-in answers 606 and only asks consent
        String google = "acct-withdrawn@example.com";
        // Gives a token for this account, which is then used to set privacyFlag to false on the
        // server.
        String token = TestServer.signedIn(google, "secret12");
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("privacyFlag", false);
        TestServer.call("user/changePrivacy", withdraw, token);
        // These static fields choose the account that the Google sign-in started by otherlogin
        // returns.
        GoogleSignInApi.nextAccountId = "acct-withdrawn-1";
        GoogleSignInApi.nextAccountEmail = google;
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.otherlogin);
        // Runs the main looper 50 ms ahead so tasks posted by the click run before
        // signInServiceAnswers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        signInServiceAnswers(again);
        TestServer.await(() -> dialogWith(R.id.firstagree));
        tapInDialog(R.id.firstagree);
        awaitStarted(MAIN);
        // Agreeing is written back: user info fetched with the newly stored token reports
        // privacyFlag true.
        assertTrue(userInfo(DalviraUtils.getSp().getString("usertoken", ""))
                .getAsJsonObject("data").get("privacyFlag").getAsBoolean());
    }

    @Test
    public void socialSignUpDeclinedConsentKeepsNoToken() throws Exception {
        // The Facebook sign-up shows faceaccountok first and then the consent dialog, where
        // firstdisagree declines.
        LoginManager.nextAccountId = "acct-decline-1";
        LoginManager.nextAccountEmail = "acct-decline@example.com";
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        click(signup, R.id.otherloginfacebook);
        signInServiceAnswers(signup);
        tapInDialog(R.id.faceaccountok);
        tapInDialog(R.id.firstdisagree);
        // The null default tells "" apart from a missing key, so the wait ends only once an empty
        // token has actually been written.
        TestServer.await(() -> "".equals(DalviraUtils.getSp().getString("usertoken", null)));
        assertNull(nextStarted(MAIN));
        assertFalse(signup.isFinishing());
        assertEquals(605, loginCodeOfSocial());
    }

    /** The declined account still has no consent: its next Facebook sign-in answers 605. */
    private static int loginCodeOfSocial() throws Exception {
        JsonObject social = new JsonObject();
        // The token string joins the same id and e-mail set on LoginManager above, with colons. No
        // session token is sent.
        social.addProperty("accessToken", "facebook:acct-decline-1:acct-decline@example.com");
        social.addProperty("loginType", "FACEBOOK");
        return TestServer.call("user/thirdLogin", social, null).get("code").getAsInt();
    }

    @Test
    public void profileEditsRefuseBadInput() throws Exception {
        String email = "acct-edits@example.com";
        // The account is signed in so the edits below run as this user.
        TestServer.signedIn(email, "secret12");
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        View save = nickname.<TitleBar>findViewById(R.id.titlebar).getRightView();
        type(nickname, R.id.ednickname, "");
        save.performClick();
        assertEquals("This field cannot be empty", text(nickname, R.id.changenicknametoast));
        // Moves the main looper a second on, letting work posted by the first refusal run before
        // the next input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // new char[129] holds 129 NUL characters; replacing them gives 129 x's, one over the limit
        // of 128.
        type(nickname, R.id.ednickname, new String(new char[129]).replace('\0', 'x'));
        save.performClick();
        assertEquals("Up to 128 characters are allowed", text(nickname, R.id.changenicknametoast));
        assertFalse(nickname.isFinishing());

        ChangepasswordActivity change = Robolectric.buildActivity(ChangepasswordActivity.class).setup().get();
        // The same old and new password is refused on screen before any request is made.
        type(change, R.id.changeolepass, "secret12");
        type(change, R.id.changenewpass, "secret12");
        click(change, R.id.changeconfirm);
        assertEquals("The new password must differ from the old one", text(change, R.id.changepassttoast2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A wrong old password is refused by the server. loginCode still answering 200 for the
        // original password shows it is unchanged.
        type(change, R.id.changeolepass, "wrong123");
        click(change, R.id.changeconfirm);
        TestServer.await(() -> change.findViewById(R.id.changepassttoast).getVisibility() == View.VISIBLE);
        assertEquals("Wrong password", text(change, R.id.changepassttoast));
        assertEquals(200, loginCode(email, "secret12"));

        Intent toClose = new Intent(ApplicationClass.getApplication(), CloseaccountActivity.class)
                .putExtra("username", email);
        CloseaccountActivity close = open(CloseaccountActivity.class, toClose);
        // The code 123456 was never issued, so closing is refused and the account still signs in.
        type(close, R.id.colsecode, "123456");
        click(close, R.id.closecon);
        TestServer.await(() -> close.findViewById(R.id.closecounttoast).getVisibility() == View.VISIBLE);
        assertEquals("The code is wrong or has expired", text(close, R.id.closecounttoast));
        assertEquals(200, loginCode(email, "secret12"));
    }
}
