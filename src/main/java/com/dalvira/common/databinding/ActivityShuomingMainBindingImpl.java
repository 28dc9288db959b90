/*
 * Binds activity_shuoming_main: it finds its views once and has no expressions to evaluate. The
 * public constructor asks mapBindings to walk the inflated tree into a three-slot array, with
 * sViewsWithIds placing each id'd view. The private constructor hands slots 1 and 2 to the base
 * class as titlebar and webshuoming, then tags the root and calls invalidateAll. The rebind that
 * follows reaches executeBindings, which only clears the dirty bits. setViewModel just stores the
 * model, so changing it never updates the views.
 */
package com.dalvira.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.BR;
import com.dalvira.common.R;

public class ActivityShuomingMainBindingImpl extends ActivityShuomingMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout; the ids take slots 1 to 2 in layout order.
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.webshuoming, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityShuomingMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 counts the root in slot 0 plus the two ids in sViewsWithIds. The count must be
        // larger than the highest slot in that map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityShuomingMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, so onFieldChange has nothing to handle
        // and answers false.
        super(bindingComponent, root, 0
            , (com.dalvira.baselib.weight.TitleBar) bindings[1]
            , (com.dalvira.common.weight.ProgressWebView) bindings[2]
            );
        // The cast holds only while the layout's root is a LinearLayout; any other root type fails
        // here with ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once the views are mapped, and setRootTag then ties the
        // root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which discards the all-ones start value; hasPendingBindings
                // stays true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is ignored and returns false, which tells the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvira.baselib.http.CommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvira.baselib.http.CommonViewModel ViewModel) {
        // This only stores the model: no dirty flag is raised and no rebind is scheduled.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under one lock means an invalidateAll landing after this block
            // sets the bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no binding expressions, so clearing the flags is the whole rebind.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
