/*
 * Binds a layout whose LinearLayout root holds six identified views, one EditText and five
 * TextViews, and keeps a SignupViewModel reference. The constructor maps the views once and then
 * marks everything dirty. executeBindings only clears that mark. The view model is stored through
 * setVariable or setViewModel without triggering any rebind.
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

public class ActivityForgottoweBindingImpl extends ActivityForgottoweBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids fill slots 1 to 6 and mapBindings is asked for 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forgotpass, 1);
        sViewsWithIds.put(R.id.forgotcan, 2);
        sViewsWithIds.put(R.id.forgotconfirm, 3);
        sViewsWithIds.put(R.id.forgotname2, 4);
        sViewsWithIds.put(R.id.resendemail, 5);
        sViewsWithIds.put(R.id.alreadyresendemail, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityForgottoweBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityForgottoweBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views by slot number, not in slot order. Each slot number here must
        // match the one registered for that id above, or a cast fails or a field points at the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to -1. It replaces that with 2 and
        // requests a rebind, so hasPendingBindings reports true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the viewModel id; any other id leaves the binding untouched and
        // returns false. A non-null value of another type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvira.common.view.login.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvira.common.view.login.SignupViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
