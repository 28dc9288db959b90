/*
 * Binds activity_productlistadd. A static id table assigns slots 1 to 9 to the views, mapBindings
 * fills a ten-element array in one pass over the root, and the private constructor casts each slot
 * into the matching parent field. The dirty-flag long is read and written only under this object's
 * lock. setVariable recognizes only BR.viewModel, and setViewModel only keeps the reference, so a
 * rebind has nothing to write.
 */
package com.dalvira.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public class ActivityProductlistaddBindingImpl extends ActivityProductlistaddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the indices cast in the private constructor; for
        // example tvcanfinddivice is put at 9 and read back from bindings[9].
        sViewsWithIds.put(R.id.imgpreesback, 1);
        sViewsWithIds.put(R.id.llNFC, 2);
        sViewsWithIds.put(R.id.tvcrownfulstep1, 3);
        sViewsWithIds.put(R.id.tvcrownfulstep2, 4);
        sViewsWithIds.put(R.id.tvicemarksetp, 5);
        sViewsWithIds.put(R.id.animation_view, 6);
        sViewsWithIds.put(R.id.animation_load, 7);
        sViewsWithIds.put(R.id.tvpreesadd, 8);
        sViewsWithIds.put(R.id.tvcanfinddivice, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductlistaddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 equals the largest slot here, 9, plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityProductlistaddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first two views show the ordering: animationLoad is taken from bindings[7] and
        // animationView from bindings[6], matching the order of the ids put above.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root LinearLayout; its tag is cleared so the root tag set next names
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind as soon as construction is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every call writes the same single-bit mask, so repeated invalidations before a
                // rebind come to one pending pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any non-zero mask; there are no child bindings to check, so a zero
            // mask means nothing is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casting happens before storing, so a wrong type for BR.viewModel fails here and leaves
        // the old model in place.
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
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings false from this point, even though
            // the pass updates no views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
