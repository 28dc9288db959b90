/*
 * Caller's side of CommonViewModel.request: each answer calls one of the two methods, success or
 * failure.
 */
package com.dalvira.baselib.http.callback;

import com.dalvira.baselib.http.err.ResponseExcetion;

/**
 * Result of CommonViewModel.request, delivered on the main thread.
 */
public abstract class ObserverCallback<T> {
    public abstract void success(T t);

    public abstract void failure(ResponseExcetion e);
}
