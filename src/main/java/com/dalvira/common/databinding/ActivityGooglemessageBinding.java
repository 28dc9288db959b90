/*
 * Declares the typed binding for the activity_googlemessage layout. It exposes the layout's
 * TitleBar and ProgressWebView and a bindable DeviceViewModel slot filled by a subclass's
 * setViewModel. The inflate overloads all end in inflateInternal, and the bind overloads in
 * ViewDataBinding.bind, with R.layout.activity_googlemessage. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;
import com.dalvira.common.weight.ProgressWebView;

public abstract class ActivityGooglemessageBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ProgressWebView webgoogle;

  /**
   * Holds whatever the subclass last stored. getViewModel returns it, or null before any store.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  protected ActivityGooglemessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar, ProgressWebView webgoogle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.webgoogle = webgoogle;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGooglemessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths end in the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGooglemessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGooglemessageBinding>inflateInternal(inflater, R.layout.activity_googlemessage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGooglemessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGooglemessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the caller to attach the
    // returned root.
    return ViewDataBinding.<ActivityGooglemessageBinding>inflateInternal(inflater, R.layout.activity_googlemessage, null, false, component);
  }

  public static ActivityGooglemessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGooglemessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_googlemessage.
    return (ActivityGooglemessageBinding)bind(component, view, R.layout.activity_googlemessage);
  }
}
