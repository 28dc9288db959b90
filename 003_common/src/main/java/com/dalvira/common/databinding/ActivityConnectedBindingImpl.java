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

public class ActivityConnectedBindingImpl extends ActivityConnectedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout; the ids take slots 1 to 17 in layout order.
        sViewsWithIds.put(R.id.lyconnected, 1);
        sViewsWithIds.put(R.id.tvdone, 2);
        sViewsWithIds.put(R.id.lyconnectfile, 3);
        sViewsWithIds.put(R.id.lyhanfengfailed, 4);
        sViewsWithIds.put(R.id.lybluefiled, 5);
        sViewsWithIds.put(R.id.tvconnectmsgblue1, 6);
        sViewsWithIds.put(R.id.tvconnectmsgblue2, 7);
        sViewsWithIds.put(R.id.tvconnectmsgblue3, 8);
        sViewsWithIds.put(R.id.lywififiled, 9);
        sViewsWithIds.put(R.id.tvconnectmsgwifi1, 10);
        sViewsWithIds.put(R.id.tvconnectmsgwifi2, 11);
        sViewsWithIds.put(R.id.tvconnectmsgwifi3, 12);
        sViewsWithIds.put(R.id.tvconnectmsgwifi4, 13);
        sViewsWithIds.put(R.id.lynekfiled, 14);
        sViewsWithIds.put(R.id.tvconnectmsgnekt, 15);
        sViewsWithIds.put(R.id.tvreconnectmsg, 16);
        sViewsWithIds.put(R.id.tvreconnect, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvira.common.net.viewmodel.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvira.common.net.viewmodel.DeviceViewModel ViewModel) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no binding expressions, so clearing the flags is the whole rebind.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
