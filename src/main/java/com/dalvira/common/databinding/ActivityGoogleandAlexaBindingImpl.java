/*
 * Wires the TitleBar and ProgressWebView of a LinearLayout-rooted layout and holds a
 * LoginViewModel reference. Construction maps views by slot, tags the root and sets the dirty
 * flag. That flag is the only state shared between methods, and it is guarded by the instance
 * lock. executeBindings just clears it.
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

public class ActivityGoogleandAlexaBindingImpl extends ActivityGoogleandAlexaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.webgooalexa, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityGoogleandAlexaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: the root at 0, the TitleBar at 1 and the ProgressWebView at 2,
        // matching the ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGoogleandAlexaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalvira.baselib.weight.TitleBar) bindings[1]
            , (com.dalvira.common.weight.ProgressWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must stay last. It replaces the -1 set by the field initializer with 2 and schedules a
        // rebind through requestRebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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

    /**
     * Accepts only BR.viewModel and returns false otherwise. A null value passes the cast and
     * clears the stored view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvira.common.view.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvira.common.view.login.LoginViewModel ViewModel) {
        // Only stores the reference. Nothing is marked dirty, so hasPendingBindings does not
        // change.
        this.mViewModel = ViewModel;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
