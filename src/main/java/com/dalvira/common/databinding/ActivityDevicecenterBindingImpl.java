/*
 * Builds the activity_devicecenter binding from a view tree. mapBindings fills a 23-slot array by
 * matching view ids against sViewsWithIds. The private constructor then casts twenty-two slots to
 * the parent's field types in the parent's parameter order and keeps slot 0 as the root
 * LinearLayout. A DeviceViewModel is stored by setViewModel or by setVariable with BR.viewModel.
 * mDirtyFlags, read and written under the object's lock, records whether a rebind is pending.
 */
package com.dalvira.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public class ActivityDevicecenterBindingImpl extends ActivityDevicecenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids are numbered 1 to 22; slot 0 is the root and has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titlebar, 1);
    sViewsWithIds.put(R.id.visbility, 2);
    sViewsWithIds.put(R.id.ryquxianfenxiang, 3);
    sViewsWithIds.put(R.id.rydevicenick, 4);
    sViewsWithIds.put(R.id.tvdevicename, 5);
    sViewsWithIds.put(R.id.llTempAndRemind, 6);
    sViewsWithIds.put(R.id.rytempunit, 7);
    sViewsWithIds.put(R.id.swtempunit, 8);
    sViewsWithIds.put(R.id.tvtempunitf, 9);
    sViewsWithIds.put(R.id.tvtempunitc, 10);
    sViewsWithIds.put(R.id.preseting, 11);
    sViewsWithIds.put(R.id.rlRemind, 12);
    sViewsWithIds.put(R.id.swremainder, 13);
    sViewsWithIds.put(R.id.ryshuming, 14);
    sViewsWithIds.put(R.id.togooglemessage, 15);
    sViewsWithIds.put(R.id.tvLineComand, 16);
    sViewsWithIds.put(R.id.rydeviceinfo, 17);
    sViewsWithIds.put(R.id.tvLineInfo, 18);
    sViewsWithIds.put(R.id.ryotaupdate, 19);
    sViewsWithIds.put(R.id.tvnewshapedevice, 20);
    sViewsWithIds.put(R.id.rywifiset, 21);
    sViewsWithIds.put(R.id.deletedevice, 22);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityDevicecenterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 is twenty-two id views plus the root. It must stay one above the highest slot, 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityDevicecenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes follow the id table, not field order. For example, bindings[22] (deletedevice) comes
    // first, bindings[1] is cast to TitleBar for titlebar, and bindings[2] (visbility) comes last.
    // A type mismatch in the layout throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.Switch) bindings[13]
        , (android.widget.Switch) bindings[8]
        , (com.dalvira.baselib.weight.TitleBar) bindings[1]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        );
    // Slot 0 is the root LinearLayout. Its plain tag is cleared, and setRootTag then ties this
    // binding to the root so bind can later return it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones value from the field initializer with 0x2 and schedules the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for any id other than BR.viewModel, leaving mViewModel unchanged.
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
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with 0 local fields registered, no observable field can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock pairs with invalidateAll, so a concurrent invalidation is either
      // consumed here or left pending.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
