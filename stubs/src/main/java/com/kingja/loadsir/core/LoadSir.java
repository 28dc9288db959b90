// Stand-in for LoadSir's com.kingja.loadsir.core.LoadSir (com.kingja.loadsir:loadsir).
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the page-state callbacks the app adds once (beginBuilder().addCallback(..).commit()) and
 * wraps a target view so that one of them, or the view itself, is shown.
 */
public class LoadSir {
    private static volatile LoadSir loadSir;
    private final List<Class<? extends Callback>> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    private void setBuilder(Builder builder) {
        callbacks.clear();
        callbacks.addAll(builder.callbacks);
    }

    /**
     * The target (here always a View) is replaced in its parent by a LoadLayout holding it, and
     * the LoadLayout starts on the target itself.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        // Casts the target to View, so an Activity target throws ClassCastException here; LoadSir
        // also accepts an Activity and wraps its content view.
        return new LoadService((View) target, onReloadListener, new ArrayList<>(callbacks));
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback.getClass());
            return this;
        }

        public void commit() {
            getDefault().setBuilder(this);
        }
    }
}
