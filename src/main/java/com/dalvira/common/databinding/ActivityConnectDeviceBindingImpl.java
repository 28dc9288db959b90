/*
 * Builds the activity_connect_device binding from an existing view tree. The public constructor
 * lets mapBindings walk the root and fill a 3-slot array using the id table in the static block.
 * The private constructor then casts slots 1 and 2 into the parent's fields and slot 0 into the
 * root LinearLayout. Pending work is tracked in mDirtyFlags under the object's lock: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package com.dalvira.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public class ActivityConnectDeviceBindingImpl extends ActivityConnectDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must match the indexes the private constructor reads: animation_view at 1
    // and tvcancelconnect at 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animation_view, 1);
    sViewsWithIds.put(R.id.tvcancelconnect, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityConnectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the root plus the two id views, one above the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityConnectDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 holds the root. Its plain tag is cleared, and setRootTag then records this binding on
    // the root so a later bind call can find it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // By this point the field initializer has set every bit of mDirtyFlags. This call replaces
    // that value with 0x2 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets it.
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
    // Only the viewModel id is accepted; any other id returns false. A value of another type
    // throws ClassCastException at the cast, while null is stored as is.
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
    // No observable fields are registered, so there is never a change to react to.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
