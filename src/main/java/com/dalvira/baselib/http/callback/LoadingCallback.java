/*
 * Layout CommonViewModel.request shows through LoadSir while a request with showLoading runs; the
 * loading dialog uses the same layout.
 */
package com.dalvira.baselib.http.callback;

import com.dalvira.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state: page shown while a request runs.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
