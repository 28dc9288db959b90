/*
 * Base for view models that make server calls. request subscribes the given call off the main
 * thread and sorts the answer by its code into the callback's success or failure. Along the way it
 * drives the screen's loading dialog and the LoadSir pages. The loading state goes out through a
 * SingleLiveEvent that the base screens observe, and a 401 answer also signs the user out once and
 * sends the app to the welcome screen.
 */
package com.dalvira.baselib.http;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.dalvira.baselib.bus.event.SingleLiveEvent;
import com.dalvira.baselib.http.callback.ErrorCallback;
import com.dalvira.baselib.http.callback.HttpCallback;
import com.dalvira.baselib.http.callback.LoadingCallback;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.callback.TokenCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * View model base: runs server requests and tells the screen when to show its loading dialog.
 */
public class CommonViewModel extends AndroidViewModel {
    /**
     * true: show the loading dialog, false: dismiss it. The screen observes it through
     * BaseActivity/BaseFragment.registorUIChangeLiveDataCallBack.
     */
    private final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();

    public CommonViewModel(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    /**
     * Called by the screen when it is destroyed.
     */
    public void onDestroy() {
    }

    public <T> void request(LoadService loadService, Observable<BaseResponse<T>> observable,
                            ObserverCallback<T> callback) {
        // This short form shows no loading dialog or loading page, but it does show the error
        // pages on failure.
        request(false, true, loadService, observable, callback);
    }

    /**
     * Subscribes on an io thread and answers on the main thread: code 200 gives
     * callback.success(data), any other code callback.failure(code, msg, result as JSON text), a
     * network error callback.failure(-1, its message). showLoading shows the loading dialog (and
     * the loadService's loading page) while the request runs; with a loadService, success shows
     * its content and, when showError is set, a failure its error page (no-network page for a
     * network error). A 401 is passed on too, after signedOut.
     */
    public <T> void request(boolean showLoading, boolean showError, LoadService loadService,
                            Observable<BaseResponse<T>> observable, ObserverCallback<T> callback) {
        // Read before the call starts, so a 401 can later be matched to the token this request was
        // sent with.
        String token = DalviraUtils.getSp().getString("usertoken", "");
        if (showLoading) {
            // Set before subscribing, so the dialog is up before any answer can arrive.
            setLoading(true);
            if (loadService != null) {
                loadService.showCallback(LoadingCallback.class);
            }
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<T> response) {
                        // Every path that ends the request clears the loading state, so a dialog
                        // shown for it is dismissed on success, on a failure code and on a thrown
                        // error alike.
                        if (showLoading) {
                            setLoading(false);
                        }
                        // Only the code decides: with code 200, success gets data even when it is
                        // null.
                        if (response.code == 200) {
                            if (loadService != null) {
                                loadService.showSuccess();
                            }
                            callback.success(response.data);
                        } else {
                            // A 401 shows the token page in place of the error page; other codes
                            // show the error page only with showError. Either way the caller still
                            // gets failure.
                            if (response.code == 401) {
                                signedOut(loadService, token);
                            } else if (loadService != null && showError) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                            // result.toString() gives the tree back as compact JSON text.
                            callback.failure(new ResponseExcetion(response.code, response.msg,
                                    response.result == null ? null : response.result.toString()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoading) {
                            setLoading(false);
                        }
                        if (loadService != null && showError) {
                            loadService.showCallback(HttpCallback.class);
                        }
                        // Every thrown error, whether network or parsing, is reported as code -1
                        // with the exception's message, which may be null.
                        callback.failure(new ResponseExcetion(-1, e.getMessage(), null));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 401: the server no longer knows the token the request was sent with. Shows the token page
     * where there is a loadService; the first such answer while that token is still the stored
     * one clears "usertoken" and opens the welcome screen as a new task, as signing out does.
     */
    private void signedOut(LoadService loadService, String token) {
        if (loadService != null) {
            loadService.showCallback(TokenCallback.class);
        }
        // Worked case: two requests sent with token "abc" both get 401. The first finds "abc"
        // still stored, clears it and navigates; the second then reads "" and returns, so the
        // welcome screen opens only once. An empty token never navigates.
        if (token.isEmpty() || !token.equals(DalviraUtils.getSp().getString("usertoken", ""))) {
            return;
        }
        // commit writes synchronously, so the cleared token is stored before navigation starts and
        // later requests read it.
        DalviraUtils.getSpEdit().putString("usertoken", "").commit();
        // CLEAR_TASK drops every open screen of the task. NEW_TASK is also needed because
        // navigation starts from the application context, not from an activity.
        ARouter.getInstance().build("/module_base/aty/readesign")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(Utils.getApp());
    }

    private void setLoading(boolean show) {
        // setValue may only be called on the main thread. Elsewhere postValue hands the value
        // over, and if several posts arrive before it runs, only the last is kept.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingEvent.setValue(show);
        } else {
            loadingEvent.postValue(show);
        }
    }
}
