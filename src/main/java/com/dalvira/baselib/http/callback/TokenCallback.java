/*
 * Layout CommonViewModel shows through LoadSir on a 401, whatever showError says.
 */
package com.dalvira.baselib.http.callback;

import com.dalvira.common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state: page shown when the sign-in has expired.
 */
public class TokenCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_token;
    }
}
