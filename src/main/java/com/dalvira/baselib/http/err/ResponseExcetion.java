/*
 * Carries a failed request's fields to ObserverCallback.failure. getMessage() returns the same
 * msg, so it can also be logged or thrown like any exception.
 */
package com.dalvira.baselib.http.err;

/**
 * A failed request: the server's code and msg, and its result as JSON text (null when absent).
 * A network failure has code -1.
 */
public class ResponseExcetion extends Exception {
    public int code;
    public String msg;
    public String result;

    public ResponseExcetion(int code, String msg, String result) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
