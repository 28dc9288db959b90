/*
 * Stand-in for androidx.databinding.ObservableField (androidx data binding runtime, which is not
 * served here).
 */
package androidx.databinding;

import androidx.annotation.Nullable;

/**
 * An observable value: set() with a different value notifies the callbacks (two-way bindings
 * listen to it).
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    /**
     * Unlike the library, this is the only constructor.
     */
    public ObservableField(T value) {
        mValue = value;
    }

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
