/*
 * Binds the activity_wifi_list layout, whose root LinearLayout holds a ListView and two TextViews,
 * to the fields of ActivityWifiListBinding. mapBindings walks the root and fills a four-slot
 * array. The private constructor casts those slots into the superclass fields, tags the root with
 * this binding and calls invalidateAll. The dirty flags are read and written only under this
 * object's lock: invalidateAll sets them, hasPendingBindings checks them and executeBindings
 * resets them.
 */
package com.dalvira.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public class ActivityWifiListBindingImpl extends ActivityWifiListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots follow these ids, not the order of the constructor parameters: listWiFi is 1,
        // tvcalclewifi is 2 and cantfind is 3.
        sViewsWithIds.put(R.id.listWiFi, 1);
        sViewsWithIds.put(R.id.tvcalclewifi, 2);
        sViewsWithIds.put(R.id.cantfind, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWifiListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root at slot 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWifiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes cantfind first, so bindings[3] is passed before bindings[1] and
        // bindings[2]; reordering these casts would put views in the wrong fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ListView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // zeroes it.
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
        // Only BR.viewModel is accepted, and every other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceViewModel ViewModel) {
        // This only stores the reference and leaves the dirty flags unchanged.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is what lets hasPendingBindings report false after
            // a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
