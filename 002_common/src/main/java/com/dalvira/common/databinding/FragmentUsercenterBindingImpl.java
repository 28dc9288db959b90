package com.dalvira.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.BR;
import com.dalvira.common.R;

@SuppressWarnings("unchecked")
public class FragmentUsercenterBindingImpl extends FragmentUsercenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array that mapBindings fills. Slot 0 is
        // the root, so ids start at 1, and the size passed below (22) must stay one more than the
        // highest slot (21).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.scruser, 2);
        sViewsWithIds.put(R.id.lyuserall, 3);
        sViewsWithIds.put(R.id.userchange, 4);
        sViewsWithIds.put(R.id.photouser, 5);
        sViewsWithIds.put(R.id.userniakname, 6);
        sViewsWithIds.put(R.id.lyseting, 7);
        sViewsWithIds.put(R.id.llThird, 8);
        sViewsWithIds.put(R.id.lyBox2, 9);
        sViewsWithIds.put(R.id.ivInbox2, 10);
        sViewsWithIds.put(R.id.lythirdsevices, 11);
        sViewsWithIds.put(R.id.ivThird, 12);
        sViewsWithIds.put(R.id.lyinbox, 13);
        sViewsWithIds.put(R.id.tvyuandian, 14);
        sViewsWithIds.put(R.id.lyfeedback, 15);
        sViewsWithIds.put(R.id.lyRequestafeature, 16);
        sViewsWithIds.put(R.id.lydeviceshuoming, 17);
        sViewsWithIds.put(R.id.lybaoxiu, 18);
        sViewsWithIds.put(R.id.lyabout, 19);
        sViewsWithIds.put(R.id.lylegalp, 20);
        sViewsWithIds.put(R.id.ryoutlogin, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentUsercenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentUsercenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange has nothing to react
        // to. The casts follow the superclass constructor's parameter order, not slot order, so a
        // reordered slot needs the matching cast moved.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[16]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[19]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[18]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[17]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[15]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[13]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ScrollView) bindings[2]
            , (com.dalvira.baselib.weight.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Slot 0 is the root RelativeLayout. Its tag is cleared before setRootTag ties this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x2 (flag 1 in the mapping below) stays
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so a fresh instance reports pending work until
            // executeBindings clears it.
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
            setViewModel((com.dalvira.common.net.viewmodel.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvira.common.net.viewmodel.UserViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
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
            // Copying and clearing under the same lock means an invalidateAll arriving meanwhile
            // is kept for the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
