/*
 * Gives typed access to the twenty-two id views of activity_devicecenter, along with a nullable
 * DeviceViewModel variable. The views include RelativeLayout rows, two Switch controls, a TitleBar
 * and several TextViews. Callers obtain instances through the static inflate and bind methods,
 * which pass R.layout.activity_devicecenter to ViewDataBinding. The concrete subclass supplies the
 * views through the protected constructor. The view fields are final and set once, while the view
 * model is read through getViewModel and written through the abstract setViewModel.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public abstract class ActivityDevicecenterBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order. deletedevice, which holds the highest slot, 22, is therefore
   * the constructor's first view argument.
   */
  @NonNull
  public final RelativeLayout deletedevice;

  @NonNull
  public final LinearLayout llTempAndRemind;

  @NonNull
  public final RelativeLayout preseting;

  @NonNull
  public final RelativeLayout rlRemind;

  @NonNull
  public final RelativeLayout rydeviceinfo;

  @NonNull
  public final RelativeLayout rydevicenick;

  @NonNull
  public final RelativeLayout ryotaupdate;

  @NonNull
  public final RelativeLayout ryquxianfenxiang;

  @NonNull
  public final RelativeLayout ryshuming;

  @NonNull
  public final RelativeLayout rytempunit;

  @NonNull
  public final RelativeLayout rywifiset;

  /**
   * Both Switch fields are android.widget.Switch, so the views with these ids must be that class
   * for the subclass's casts to succeed.
   */
  @NonNull
  public final Switch swremainder;

  @NonNull
  public final Switch swtempunit;

  /**
   * This is the TitleBar type from com.dalvira.baselib.weight, so the view with this id in the
   * layout must be that class or the Impl's cast fails.
   */
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final RelativeLayout togooglemessage;

  @NonNull
  public final TextView tvLineComand;

  @NonNull
  public final TextView tvLineInfo;

  @NonNull
  public final TextView tvdevicename;

  @NonNull
  public final TextView tvnewshapedevice;

  @NonNull
  public final TextView tvtempunitc;

  @NonNull
  public final TextView tvtempunitf;

  @NonNull
  public final LinearLayout visbility;

  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * Arguments are matched by position only. Many share RelativeLayout or TextView, so a swap
   * compiles yet binds the wrong view. The subclass's list must follow this order exactly.
   */
  protected ActivityDevicecenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout deletedevice, LinearLayout llTempAndRemind, RelativeLayout preseting,
      RelativeLayout rlRemind, RelativeLayout rydeviceinfo, RelativeLayout rydevicenick,
      RelativeLayout ryotaupdate, RelativeLayout ryquxianfenxiang, RelativeLayout ryshuming,
      RelativeLayout rytempunit, RelativeLayout rywifiset, Switch swremainder, Switch swtempunit,
      TitleBar titlebar, RelativeLayout togooglemessage, TextView tvLineComand, TextView tvLineInfo,
      TextView tvdevicename, TextView tvnewshapedevice, TextView tvtempunitc, TextView tvtempunitf,
      LinearLayout visbility) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deletedevice = deletedevice;
    this.llTempAndRemind = llTempAndRemind;
    this.preseting = preseting;
    this.rlRemind = rlRemind;
    this.rydeviceinfo = rydeviceinfo;
    this.rydevicenick = rydevicenick;
    this.ryotaupdate = ryotaupdate;
    this.ryquxianfenxiang = ryquxianfenxiang;
    this.ryshuming = ryshuming;
    this.rytempunit = rytempunit;
    this.rywifiset = rywifiset;
    this.swremainder = swremainder;
    this.swtempunit = swtempunit;
    this.titlebar = titlebar;
    this.togooglemessage = togooglemessage;
    this.tvLineComand = tvLineComand;
    this.tvLineInfo = tvLineInfo;
    this.tvdevicename = tvdevicename;
    this.tvnewshapedevice = tvnewshapedevice;
    this.tvtempunitc = tvtempunitc;
    this.tvtempunitf = tvtempunitf;
    this.visbility = visbility;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    // Null until setViewModel has stored a value.
    return mViewModel;
  }

  @NonNull
  public static ActivityDevicecenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the 4-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDevicecenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated view to root.
    return ViewDataBinding.<ActivityDevicecenterBinding>inflateInternal(inflater, R.layout.activity_devicecenter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevicecenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, through the 2-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDevicecenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is not attached anywhere.
    return ViewDataBinding.<ActivityDevicecenterBinding>inflateInternal(inflater, R.layout.activity_devicecenter, null, false, component);
  }

  public static ActivityDevicecenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicecenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_devicecenter.
    return (ActivityDevicecenterBinding)bind(component, view, R.layout.activity_devicecenter);
  }
}
