/*
 * Abstract binding for activity_medcursor_connect. It holds three final LottieAnimationView
 * references, set by a subclass constructor, plus a bindable DeviceViewModel slot whose setter is
 * left to the subclass. The static inflate overloads all end in ViewDataBinding.inflateInternal
 * with R.layout.activity_medcursor_connect. The bind overloads cast the binding that
 * ViewDataBinding.bind returns for an existing root, and overloads without a component use
 * DataBindingUtil's default one. A caller inflates or binds first, then sets the view model and
 * reaches the animation views through the public fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * Typed references to the id'd views of activity_medcursor_connect, plus its DeviceViewModel
 * variable. The subclass supplies the views.
 */
public abstract class ActivityMedcursorConnectBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationViewStep1;

  @NonNull
  public final LottieAnimationView animationViewStep2;

  @NonNull
  public final LottieAnimationView animationViewStep3;

  /**
   * Null until setViewModel runs; getViewModel returns whatever the subclass stored.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityMedcursorConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationViewStep1, LottieAnimationView animationViewStep2,
      LottieAnimationView animationViewStep3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationViewStep1 = animationViewStep1;
    this.animationViewStep2 = animationViewStep2;
    this.animationViewStep3 = animationViewStep3;
  }

  /**
   * Abstract, so the subclass decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMedcursorConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMedcursorConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityMedcursorConnectBinding>inflateInternal(inflater, R.layout.activity_medcursor_connect, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by way of the component overload below, using the default component.
   */
  @NonNull
  public static ActivityMedcursorConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMedcursorConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityMedcursorConnectBinding>inflateInternal(inflater, R.layout.activity_medcursor_connect, null, false, component);
  }

  /**
   * Delegates to the component overload with DataBindingUtil's default component.
   */
  public static ActivityMedcursorConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMedcursorConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_medcursor_connect layout.
    return (ActivityMedcursorConnectBinding)bind(component, view, R.layout.activity_medcursor_connect);
  }
}
