/*
 * Layout that CommonViewModel.request shows through LoadSir for a failure code when showError is
 * set.
 */
package com.dalvira.baselib.http.callback;

import com.dalvira.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state: page shown when a request failed.
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
