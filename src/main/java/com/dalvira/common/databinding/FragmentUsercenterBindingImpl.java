/*
 * Binds the user-center fragment layout. The constructor finds the root LinearLayout and seventeen
 * id-mapped views in one pass, hands them to the superclass as typed references, and attaches
 * itself to the root. A UserViewModel can be supplied through setVariable or setViewModel, but
 * executeBindings never reads it and only clears the dirty flags. The one piece of mutable state
 * these methods share is mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
 * each touch only inside synchronized(this).
 */
package com.dalvira.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.BR;
import com.dalvira.common.R;

public class FragmentUsercenterBindingImpl extends FragmentUsercenterBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these
     * ids take slots 1 to 17.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.scruser, 2);
        sViewsWithIds.put(R.id.lyuserall, 3);
        sViewsWithIds.put(R.id.userchange, 4);
        sViewsWithIds.put(R.id.photouser, 5);
        sViewsWithIds.put(R.id.userniakname, 6);
        sViewsWithIds.put(R.id.lyinbox, 7);
        sViewsWithIds.put(R.id.tvyuandian, 8);
        sViewsWithIds.put(R.id.lythirdsevices, 9);
        sViewsWithIds.put(R.id.lyseting, 10);
        sViewsWithIds.put(R.id.lyfeedback, 11);
        sViewsWithIds.put(R.id.lyRequestafeature, 12);
        sViewsWithIds.put(R.id.lydeviceshuoming, 13);
        sViewsWithIds.put(R.id.lybaoxiu, 14);
        sViewsWithIds.put(R.id.lyabout, 15);
        sViewsWithIds.put(R.id.lylegalp, 16);
        sViewsWithIds.put(R.id.ryoutlogin, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentUsercenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root at index 0 plus the 17 mapped ids, all filled by one walk
        // of the view tree in mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentUsercenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass by slot, not in id order (slot 12 comes first), so this order
        // must match the superclass constructor's parameters; a mismatch fails the cast at
        // runtime. The 0 is the count of observed local fields, which is why onFieldChange never
        // sees any.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ScrollView) bindings[2]
            , (com.dalvira.baselib.weight.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root; its tag is cleared, then setRootTag stores this binding on the root
        // so it can be found from the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 0x2; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it here.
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
        // True only for BR.viewModel; a value of another type there fails the cast with
        // ClassCastException, and any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvira.common.net.viewmodel.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvira.common.net.viewmodel.UserViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together so hasPendingBindings turns false; the snapshot is
        // not used after this, since no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
