// Stand-in for LoadSir's com.kingja.loadsir.callback.Callback (com.kingja.loadsir:loadsir).
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * One page state (empty, error, loading ...). A subclass names its layout in onCreateView; the
 * view is inflated once per registered target and a tap on it asks for a reload.
 */
public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * Inflates the layout from onCreateView on first use. A tap goes to onReloadEvent first; when
     * that returns false, the reload listener is told.
     */
    public View getRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected abstract int onCreateView();

    public interface OnReloadListener {
        void onReload(View v);
    }
}
