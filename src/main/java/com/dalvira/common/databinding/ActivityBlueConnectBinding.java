/*
 * Abstract binding for activity_blue_connect, exposing only its one id'd view, a
 * LottieAnimationView, and a DeviceViewModel variable. The static inflate and bind factories
 * create or attach a concrete instance through ViewDataBinding. That subclass passes the view to
 * the protected constructor, where it is fixed, and stores the model in mViewModel for
 * getViewModel to return. Overloads lacking a component forward to the deprecated ones with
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * Typed references to the id'd views of activity_blue_connect, plus its DeviceViewModel variable.
 * The subclass supplies the views.
 */
public abstract class ActivityBlueConnectBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Null until setViewModel stores a model; getViewModel hands it back as is.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityBlueConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    // ActivityBlueConnectBindingImpl passes 0 here, so the base tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  /**
   * The subclass chooses whether a new model schedules a rebind; ActivityBlueConnectBindingImpl
   * does not.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the three-argument overload reaches it with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityBlueConnectBinding>inflateInternal(inflater, R.layout.activity_blue_connect, root, attachToRoot, component);
  }

  /**
   * Uses the parentless overload, so the root comes back detached.
   */
  @NonNull
  public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityBlueConnectBinding>inflateInternal(inflater, R.layout.activity_blue_connect, null, false, component);
  }

  /**
   * Attaches a binding to an existing view instead of inflating.
   */
  public static ActivityBlueConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlueConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_blue_connect layout.
    return (ActivityBlueConnectBinding)bind(component, view, R.layout.activity_blue_connect);
  }
}
