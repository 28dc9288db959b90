/*
 * Abstract binding for activity_w_i_f_iseting: it holds seven id'd views (an image, the title bar
 * and five text views) as final fields, plus a DeviceViewModel. The static inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id, which returns the generated subclass with
 * its views filled in. The bind overloads go through the library's bind instead. Overloads without
 * a component argument forward to the deprecated ones that take a component.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * Typed references to the id'd views of activity_w_i_f_iseting, plus its DeviceViewModel variable.
 * The subclass supplies the views.
 */
public abstract class ActivityWIFIsetingBinding extends ViewDataBinding {
  /**
   * The fields, like the constructor parameters, are sorted by name: ivWifi, titlebar,
   * tvchangewifi, the three wifi* views, then yoursingle.
   */
  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvchangewifi;

  @NonNull
  public final TextView wifimac;

  @NonNull
  public final TextView wifiname;

  @NonNull
  public final TextView wifisignal;

  @NonNull
  public final TextView yoursingle;

  /**
   * Read by getViewModel and written only through the subclass's setViewModel.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityWIFIsetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWifi, TitleBar titlebar, TextView tvchangewifi, TextView wifimac,
      TextView wifiname, TextView wifisignal, TextView yoursingle) {
    // The subclass passes 0 for _localFieldCount, so the base class watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWifi = ivWifi;
    this.titlebar = titlebar;
    this.tvchangewifi = tvchangewifi;
    this.wifimac = wifimac;
    this.wifiname = wifiname;
    this.wifisignal = wifisignal;
    // Every field is final, so these assignments are the only place the views are set.
    this.yoursingle = yoursingle;
  }

  /**
   * Implemented by the generated subclass, whose setVariable also sends BR.viewModel here.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWIFIsetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWIFIsetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityWIFIsetingBinding>inflateInternal(inflater, R.layout.activity_w_i_f_iseting, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, delegating to the two-argument overload below.
   */
  @NonNull
  public static ActivityWIFIsetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWIFIsetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityWIFIsetingBinding>inflateInternal(inflater, R.layout.activity_w_i_f_iseting, null, false, component);
  }

  /**
   * Attaches to an existing root rather than inflating one. The library's result is cast to this
   * type.
   */
  public static ActivityWIFIsetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWIFIsetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_w_i_f_iseting layout.
    return (ActivityWIFIsetingBinding)bind(component, view, R.layout.activity_w_i_f_iseting);
  }
}
