/*
 * Stands in for Google Play services' GoogleSignInAccount: the signed-in Google account. Its ID
 * token is the sign-in stand-in's token text "google:<id>:<email>", which the server stand-in
 * reads the account from (the e-mail part is empty when the e-mail was not requested).
 */
package com.google.android.gms.auth.api.signin;

import androidx.annotation.Nullable;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** Null unless the options asked for an ID token (requestIdToken). */
    @Nullable
    public String getIdToken() {
        return idToken;
    }
}
