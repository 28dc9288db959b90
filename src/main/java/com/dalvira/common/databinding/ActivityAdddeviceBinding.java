/*
 * Abstract binding for activity_adddevice. The static inflate overloads and bind turn a
 * LayoutInflater or an already inflated root into an instance through ViewDataBinding. A concrete
 * subclass casts six views from its slot array and passes them into the protected constructor,
 * where they are fixed. The DeviceViewModel sits in mViewModel, written by the subclass's
 * setViewModel and read back by getViewModel. Each overload without a component forwards to its
 * deprecated twin with DataBindingUtil's default component.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * Typed references to the id'd views of activity_adddevice, plus its DeviceViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityAdddeviceBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView deviceshow;

  @NonNull
  public final GridView horizlist;

  @NonNull
  public final ListView lvprotictlist2;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvnofound;

  /**
   * Null until a model is stored, and getViewModel returns whatever was last stored, including
   * null.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityAdddeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView deviceshow, GridView horizlist,
      ListView lvprotictlist2, TitleBar titlebar, TextView tvnofound) {
    // _localFieldCount sizes the base class's set of observed fields, and
    // ActivityAdddeviceBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.deviceshow = deviceshow;
    this.horizlist = horizlist;
    this.lvprotictlist2 = lvprotictlist2;
    this.titlebar = titlebar;
    this.tvnofound = tvnofound;
  }

  /**
   * The subclass decides what a new model triggers; ActivityAdddeviceBindingImpl only stores it.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAdddeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument overload reaches it by supplying the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityAdddeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityAdddeviceBinding>inflateInternal(inflater, R.layout.activity_adddevice, root, attachToRoot, component);
  }

  /**
   * Goes through the parentless overload, so the returned root is always detached.
   */
  @NonNull
  public static ActivityAdddeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdddeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityAdddeviceBinding>inflateInternal(inflater, R.layout.activity_adddevice, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one, using the default component.
   */
  public static ActivityAdddeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdddeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_adddevice layout.
    return (ActivityAdddeviceBinding)bind(component, view, R.layout.activity_adddevice);
  }
}
