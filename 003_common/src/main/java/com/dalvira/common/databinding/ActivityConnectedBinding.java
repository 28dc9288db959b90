package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * Typed references to the id'd views of activity_connected, plus its DeviceViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityConnectedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lybluefiled;

  @NonNull
  public final LinearLayout lyconnected;

  @NonNull
  public final LinearLayout lyconnectfile;

  @NonNull
  public final LinearLayout lyhanfengfailed;

  @NonNull
  public final LinearLayout lynekfiled;

  @NonNull
  public final LinearLayout lywififiled;

  @NonNull
  public final TextView tvconnectmsgblue1;

  @NonNull
  public final TextView tvconnectmsgblue2;

  @NonNull
  public final TextView tvconnectmsgblue3;

  @NonNull
  public final TextView tvconnectmsgnekt;

  @NonNull
  public final TextView tvconnectmsgwifi1;

  @NonNull
  public final TextView tvconnectmsgwifi2;

  @NonNull
  public final TextView tvconnectmsgwifi3;

  @NonNull
  public final TextView tvconnectmsgwifi4;

  @NonNull
  public final TextView tvdone;

  @NonNull
  public final TextView tvreconnect;

  @NonNull
  public final TextView tvreconnectmsg;

  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lybluefiled, LinearLayout lyconnected, LinearLayout lyconnectfile,
      LinearLayout lyhanfengfailed, LinearLayout lynekfiled, LinearLayout lywififiled,
      TextView tvconnectmsgblue1, TextView tvconnectmsgblue2, TextView tvconnectmsgblue3,
      TextView tvconnectmsgnekt, TextView tvconnectmsgwifi1, TextView tvconnectmsgwifi2,
      TextView tvconnectmsgwifi3, TextView tvconnectmsgwifi4, TextView tvdone, TextView tvreconnect,
      TextView tvreconnectmsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lybluefiled = lybluefiled;
    this.lyconnected = lyconnected;
    this.lyconnectfile = lyconnectfile;
    this.lyhanfengfailed = lyhanfengfailed;
    this.lynekfiled = lynekfiled;
    this.lywififiled = lywififiled;
    this.tvconnectmsgblue1 = tvconnectmsgblue1;
    this.tvconnectmsgblue2 = tvconnectmsgblue2;
    this.tvconnectmsgblue3 = tvconnectmsgblue3;
    this.tvconnectmsgnekt = tvconnectmsgnekt;
    this.tvconnectmsgwifi1 = tvconnectmsgwifi1;
    this.tvconnectmsgwifi2 = tvconnectmsgwifi2;
    this.tvconnectmsgwifi3 = tvconnectmsgwifi3;
    this.tvconnectmsgwifi4 = tvconnectmsgwifi4;
    this.tvdone = tvdone;
    this.tvreconnect = tvreconnect;
    this.tvreconnectmsg = tvreconnectmsg;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityConnectedBinding>inflateInternal(inflater, R.layout.activity_connected, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityConnectedBinding>inflateInternal(inflater, R.layout.activity_connected, null, false, component);
  }

  public static ActivityConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_connected layout.
    return (ActivityConnectedBinding)bind(component, view, R.layout.activity_connected);
  }
}
