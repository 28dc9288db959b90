// Stand-in for LoadSir's com.kingja.loadsir.core.LoadLayout (com.kingja.loadsir:loadsir).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FrameLayout that holds the registered target (the "success" view) and shows either it or one
 * callback's view. Each callback is made fresh for this layout, so its view belongs here only.
 */
public class LoadLayout extends FrameLayout {
    private final Callback.OnReloadListener onReloadListener;
    private final List<Class<? extends Callback>> registered;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private View successView;
    private View shownCallbackView;

    LoadLayout(Context context, Callback.OnReloadListener onReloadListener,
               List<Class<? extends Callback>> registered) {
        super(context);
        this.onReloadListener = onReloadListener;
        this.registered = registered;
    }

    void setSuccessView(View view) {
        successView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void showSuccess() {
        removeCallbackView();
        successView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the calling thread here, whereas LoadSir's LoadLayout posts the switch to the main
     * thread when it is called from another thread.
     */
    void showCallback(Class<? extends Callback> type) {
        if (!registered.contains(type)) {
            throw new IllegalArgumentException("The Callback (" + type.getSimpleName() + ") is nonexistent.");
        }
        Callback callback = callbacks.get(type);
        if (callback == null) {
            try {
                callback = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            callback.setCallback(getContext(), onReloadListener);
            callbacks.put(type, callback);
        }
        removeCallbackView();
        shownCallbackView = callback.getRootView();
        addView(shownCallbackView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        successView.setVisibility(View.INVISIBLE);
    }

    private void removeCallbackView() {
        if (shownCallbackView != null) {
            removeView(shownCallbackView);
            shownCallbackView = null;
        }
    }
}
