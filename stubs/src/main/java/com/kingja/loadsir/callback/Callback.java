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

    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * Inflates the layout from onCreateView on first use; a tap tells the reload listener.
     */
    public View getRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap reloads here, whereas LoadSir first calls onReloadEvent, which can
                    // take the tap for itself.
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }

    protected abstract int onCreateView();

    public interface OnReloadListener {
        void onReload(View v);
    }
}
