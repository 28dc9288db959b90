/*
 * Stands in for Google Play services' GoogleSignInApi (Auth.GoogleSignInApi), the Google Sign-In
 * service. getSignInIntent is the sign-in step: the Intent it returns carries the account that
 * signs in, and the sign-in screen answers with that same Intent as its result data, which
 * getSignInResultFromIntent reads. (Under Robolectric a test hands the started Intent back as the
 * activity result.) The account that signs in is nextAccountId / nextAccountEmail: tests alone set
 * them; by default it is an account with an e-mail.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String EXTRA_ID = "googleSignInAccountId";
    private static final String EXTRA_ID_TOKEN = "googleSignInIdToken";

    /** The Google account that signs in next (set by tests only). */
    public static String nextAccountId = "104200000000000000001";
    public static String nextAccountEmail = "google.user@example.com";

    public Intent getSignInIntent(@NonNull GoogleApiClient client) {
        GoogleSignInOptions options = client.getOptions(Auth.GOOGLE_SIGN_IN_API);
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra(EXTRA_ID, nextAccountId);
        if (options.serverClientId != null) {
            intent.putExtra(EXTRA_ID_TOKEN, "google:" + nextAccountId + ":" + (options.email ? nextAccountEmail : ""));
        }
        return intent;
    }

    /** The account the sign-in screen answered with; not a success when there is none (cancelled). */
    public GoogleSignInResult getSignInResultFromIntent(@Nullable Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID_TOKEN)));
    }

    /** Nothing is kept between sign-ins, so there is nothing to end. */
    public void signOut(@NonNull GoogleApiClient client) {
    }
}
