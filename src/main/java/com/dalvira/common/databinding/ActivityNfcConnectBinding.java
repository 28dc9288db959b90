/*
 * Holds typed references to the views of the activity_nfc_connect layout, which are one Lottie
 * animation view and two text views, plus a nullable DeviceViewModel slot. Its static factories
 * either inflate that layout or attach to a view tree that already exists. Each factory without a
 * component argument passes DataBindingUtil's default component to its deprecated twin, which
 * casts the ViewDataBinding result to this type. The concrete subclass supplies setViewModel.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public abstract class ActivityNfcConnectBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationLoad;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvicemarksetp;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it as is, so it
   * stays null until a view model is set.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The view arguments must come in the same order the subclass reads them out of its mapped
   * bindings array; _localFieldCount goes straight to ViewDataBinding unchanged.
   */
  protected ActivityNfcConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationLoad, TextView tvState, TextView tvicemarksetp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationLoad = animationLoad;
    this.tvState = tvState;
    this.tvicemarksetp = tvicemarksetp;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNfcConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the binding registered for activity_nfc_connect is this type; with
    // attachToRoot true the inflated views are also added under root.
    return (ActivityNfcConnectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nfc_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNfcConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNfcConnectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nfc_connect, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_nfc_connect; it goes through the default
   * component just as the inflate overloads do.
   */
  public static ActivityNfcConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNfcConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNfcConnectBinding)bind(component, view, R.layout.activity_nfc_connect);
  }
}
