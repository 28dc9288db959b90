// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking): a failed
// request, either an HTTP answer outside 2xx (its code and body in the message) or a connection
// failure (the cause).
package com.androidnetworking.error;

/**
 * The library's ANError also gives getErrorCode, getErrorBody and getErrorDetail; here the code
 * and body go only into the message.
 */
public class ANError extends Exception {

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode + ": " + errorBody);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
