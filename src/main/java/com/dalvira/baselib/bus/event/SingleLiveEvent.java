/*
 * Each observer is wrapped so it passes a value on only while the pending flag raised by setValue
 * is still up, and clears that flag on delivery.
 */
package com.dalvira.baselib.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData for one-off events: each value set is delivered once, so an observer that becomes
 * active again (after a rotation, or on return to the screen) does not get it a second time.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet lets exactly one delivery through per set. After a rotation, the
                // re-attached observer gets the old value from LiveData, finds the flag false and
                // drops it. With several observers, only the first one notified receives each
                // value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Raised before super.setValue dispatches, so the wrappers see it; postValue also ends up
        // here on the main thread.
        pending.set(true);
        super.setValue(t);
    }
}
