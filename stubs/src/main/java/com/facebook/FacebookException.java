/*
 * Stands in for the Facebook SDK's com.facebook.FacebookException. The login stand-in never
 * fails, so nothing makes one; the app's callbacks name the type.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
