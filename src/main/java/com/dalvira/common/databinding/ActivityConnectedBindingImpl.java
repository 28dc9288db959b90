/*
 * Builds the activity_connected binding from a view tree. mapBindings fills an 18-slot array by
 * looking up each view's id in sViewsWithIds. The private constructor hands seventeen of those
 * slots to the parent in its parameter order, then takes slot 0 as the root LinearLayout. A
 * DeviceViewModel can be set through setViewModel or setVariable. mDirtyFlags, guarded by the
 * object's lock, tells hasPendingBindings whether a rebind is still owed.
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

import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public class ActivityConnectedBindingImpl extends ActivityConnectedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot in the bindings array that mapBindings fills.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 17 follow the order the ids appear here. Slot 0 is the root LinearLayout, which
    // has no id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lyconnected, 1);
    sViewsWithIds.put(R.id.tvdone, 2);
    sViewsWithIds.put(R.id.lyconnectfile, 3);
    sViewsWithIds.put(R.id.lyhanfengfailed, 4);
    sViewsWithIds.put(R.id.lybluefiled, 5);
    sViewsWithIds.put(R.id.tvconnectmsgblue1, 6);
    sViewsWithIds.put(R.id.tvconnectmsgblue2, 7);
    sViewsWithIds.put(R.id.lywififiled, 8);
    sViewsWithIds.put(R.id.tvconnectmsgwifi1, 9);
    sViewsWithIds.put(R.id.lynekfiled, 10);
    sViewsWithIds.put(R.id.tvconnectmsgnekt, 11);
    sViewsWithIds.put(R.id.tvreconnectmsg, 12);
    sViewsWithIds.put(R.id.tvreconnect, 13);
    sViewsWithIds.put(R.id.tvconnectmsgblue3, 14);
    sViewsWithIds.put(R.id.tvconnectmsgwifi2, 15);
    sViewsWithIds.put(R.id.tvconnectmsgwifi3, 16);
    sViewsWithIds.put(R.id.tvconnectmsgwifi4, 17);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count is 18: seventeen id views plus the root. It must stay one above the highest slot
    // number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityConnectedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match the slot given to that id in the static block. lybluefiled is put at
    // 5, so bindings[5] is the first argument, and tvreconnectmsg, put at 12, is the last. A cast
    // throws ClassCastException if a layout view changes type.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        );
    // Slot 0 holds the root. Its plain tag is cleared, and setRootTag then records this binding on
    // the root view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set all 64 bits of mDirtyFlags; this call overwrites them
    // with 0x2 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets it
        // to 0.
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
    // Only BR.viewModel is handled, and it returns true. Any other id returns false, and a
    // non-DeviceViewModel value fails at the cast.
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
    // No observable fields are tracked, since the constructor passed 0 as the local field count.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and reset happen together under the lock, so an invalidateAll from another thread lands
    // either before the read or after the reset, where it stays pending.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
