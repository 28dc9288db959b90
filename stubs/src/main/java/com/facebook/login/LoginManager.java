/*
 * Stands in for the Facebook SDK's com.facebook.login.LoginManager, the Facebook Login service.
 * logInWithReadPermissions is the sign-in step: it starts the login screen for a result (request
 * code CallbackManagerImpl.LOGIN_REQUEST_CODE) with an Intent carrying the account that signs in;
 * the screen answers with that same Intent, and the activity's onActivityResult hands it to
 * CallbackManager.onActivityResult, which delivers onSuccess with the account's AccessToken to the
 * registered callback. (Under Robolectric a test hands the started Intent back as the activity
 * result.) The account that signs in is nextAccountId / nextAccountEmail: tests alone set them
 * (an empty e-mail for an account without one); by default it is an account with an e-mail.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {

    private static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final String EXTRA_TOKEN = "facebookAccessToken";

    /** The Facebook account that signs in next (set by tests only). */
    public static String nextAccountId = "100000000000001";
    public static String nextAccountEmail = "facebook.user@example.com";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    /**
     * The permissions are ignored here, whereas Facebook's LoginManager asks the user to grant
     * them.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_TOKEN, "facebook:" + nextAccountId + ":" + nextAccountEmail);
        activity.startActivityForResult(intent, CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    /**
     * Nothing to clear: no signed-in account is kept between logins.
     */
    public void logOut() {
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return true;
        }
        callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN))));
        return true;
    }
}
