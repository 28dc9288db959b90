package com.dalvira.baselib.http.callback;

import android.content.Context;
import android.view.View;

import com.dalvira.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state: page shown while a request runs. A tap on it does not ask for a reload.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
