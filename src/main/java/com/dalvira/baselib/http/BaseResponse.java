/*
 * result is left as a raw Gson tree; CommonViewModel turns it into JSON text for ResponseExcetion.
 */
package com.dalvira.baselib.http;

import com.google.gson.JsonElement;

/**
 * The server's JSON answer: {code, msg, data[, result]}. Code 200 means success; a failure the
 * app reads further carries it in result.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
    public JsonElement result;
}
