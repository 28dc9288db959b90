/*
 * Stand-in for androidx.databinding.ViewDataBinding (androidx data binding runtime, which is not
 * served here). The generated-style *BindingImpl classes of the app extend it.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the bindings: holds the root view, schedules executeBindings on the UI thread after a
 * change, and keeps the observables its expressions read registered, so a change of one of them
 * marks the binding dirty again.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /**
     * Which binding a bound root view belongs to (setRootTag / DataBindingUtil.getBinding).
     */
    private static final Map<View, ViewDataBinding> ROOT_BINDINGS = new WeakHashMap<>();

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            // The stored bindings are always executed here, whereas the library's runnable first
            // checks that the root is attached to a window and otherwise waits for it to attach.
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    private final View mRoot;
    private final Handler mUIThreadHandler;
    private final Observable[] mLocalFieldObservables;
    private final Observable.OnPropertyChangedCallback[] mLocalFieldCallbacks;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservables = new Observable[localFieldCount];
        mLocalFieldCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
        mUIThreadHandler = new Handler(Looper.myLooper());
    }

    /**
     * Only the type is used: the app's layouts include no other layouts.
     */
    protected static class IncludedLayouts {
    }

    /**
     * Walks the tree under root: slot 0 is root, a descendant whose id is a key of viewsWithIds
     * goes to the slot given as its value. The walk does not enter a view that another binding
     * already owns.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        if (isRoot) {
            bindings[0] = view;
        } else {
            // Only ids are read here; the library also places views by their binding_ tags and
            // handles included layouts, so a view not found by id in viewsWithIds stays null.
            int id = view.getId();
            if (id != View.NO_ID && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    static ViewDataBinding getBinding(View view) {
        // Bindings are kept in a static weak map rather than as a tag on the view, as the library
        // does, so the view's own tags show no binding.
        synchronized (ROOT_BINDINGS) {
            return view == null ? null : ROOT_BINDINGS.get(view);
        }
    }

    protected void setRootTag(View root) {
        synchronized (ROOT_BINDINGS) {
            ROOT_BINDINGS.put(root, this);
        }
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Runs the pending bindings now, on the calling (UI) thread.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Schedules executePendingBindings on the UI thread.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This is always a Handler post on the constructing thread's looper; the library posts to
        // the Choreographer on newer platforms and skips the rebind while a lifecycle owner is not
        // started.
        mUIThreadHandler.post(mRebindRunnable);
    }

    /**
     * Starts (or stops, for null) listening to the observable an expression of this binding read
     * into local field localFieldId. Returns true when the registration changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        if (mLocalFieldObservables[localFieldId] == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        registerTo(localFieldId, observable);
        return true;
    }

    private void registerTo(final int localFieldId, Observable observable) {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleFieldChange(localFieldId, sender, propertyId);
            }
        };
        mLocalFieldObservables[localFieldId] = observable;
        mLocalFieldCallbacks[localFieldId] = callback;
        observable.addOnPropertyChangedCallback(callback);
    }

    private boolean unregisterFrom(int localFieldId) {
        Observable observable = mLocalFieldObservables[localFieldId];
        if (observable == null) {
            return false;
        }
        observable.removeOnPropertyChangedCallback(mLocalFieldCallbacks[localFieldId]);
        mLocalFieldObservables[localFieldId] = null;
        mLocalFieldCallbacks[localFieldId] = null;
        return true;
    }

    private void handleFieldChange(int mLocalFieldId, Object object, int fieldId) {
        if (onFieldChange(mLocalFieldId, object, fieldId)) {
            requestRebind();
        }
    }
}
