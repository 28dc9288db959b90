/*
 * Names the layout LoadSir inflates when a screen switches to this state with
 * showCallback(EmptyCallback.class).
 */
package com.dalvira.baselib.http.callback;

import com.dalvira.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state: page with nothing to show.
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
