/*
 * Stands in for Google Play services' GoogleSignInResult: the outcome of a Google sign-in.
 */
package com.google.android.gms.auth.api.signin;

import androidx.annotation.Nullable;

/**
 * Unlike Play services' GoogleSignInResult, this one has no Status and no isSuccess().
 */
public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(@Nullable GoogleSignInAccount account) {
        this.account = account;
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
