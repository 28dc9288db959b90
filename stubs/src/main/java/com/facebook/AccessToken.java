/*
 * Stands in for the Facebook SDK's com.facebook.AccessToken. The token is the sign-in stand-in's
 * text "facebook:<id>:<email>" (the e-mail is empty for an account without one), which the
 * server stand-in reads the account from.
 */
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
