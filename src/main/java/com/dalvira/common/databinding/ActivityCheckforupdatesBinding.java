/*
 * Holds final, typed references to the four views with ids in the activity_checkforupdates layout,
 * a TitleBar and three TextViews, plus a nullable DeviceViewModel. The static inflate and bind
 * factories all end in ViewDataBinding calls keyed by the layout id. Those calls produce the
 * concrete subclass that fills the protected constructor. Overloads without a component use
 * DataBindingUtil's default one. The model is set only through the abstract setViewModel and
 * returned unchanged by getViewModel.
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

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * Typed references to the id'd views of activity_checkforupdates, plus its DeviceViewModel
 * variable. The subclass supplies the views.
 */
public abstract class ActivityCheckforupdatesBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titlebar;

  /**
   * The three TextViews get no values from the layout's bindings, which are empty in the subclass,
   * so their text must be set through these references.
   */
  @NonNull
  public final TextView tvdescription;

  @NonNull
  public final TextView tvstartup;

  @NonNull
  public final TextView tvupcreattime;

  /**
   * Null until setViewModel runs; the subclass stores whatever it is given, including null.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityCheckforupdatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar, TextView tvdescription, TextView tvstartup, TextView tvupcreattime) {
    // The subclass passes 0 here, so the library keeps no observed-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.tvdescription = tvdescription;
    this.tvstartup = tvstartup;
    this.tvupcreattime = tvupcreattime;
  }

  /**
   * Implemented in the subclass as a plain store with no rebind.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCheckforupdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckforupdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityCheckforupdatesBinding>inflateInternal(inflater, R.layout.activity_checkforupdates, root, attachToRoot, component);
  }

  /**
   * Goes through the two-argument overload with no parent, so the returned root is unattached.
   */
  @NonNull
  public static ActivityCheckforupdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckforupdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityCheckforupdatesBinding>inflateInternal(inflater, R.layout.activity_checkforupdates, null, false, component);
  }

  public static ActivityCheckforupdatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckforupdatesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_checkforupdates layout.
    return (ActivityCheckforupdatesBinding)bind(component, view, R.layout.activity_checkforupdates);
  }
}
