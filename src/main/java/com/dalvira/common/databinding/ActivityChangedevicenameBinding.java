/*
 * Abstract binding for activity_changedevicename, holding four id'd views and a DeviceViewModel
 * variable. The static inflate and bind factories reach a concrete subclass through
 * ViewDataBinding. That subclass casts its slot array into the protected constructor's parameters,
 * which run in name order. The model lives in mViewModel, written by the subclass's setViewModel
 * and read by getViewModel. Overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Typed references to the id'd views of activity_changedevicename, plus its DeviceViewModel
 * variable. The subclass supplies the views.
 */
public abstract class ActivityChangedevicenameBinding extends ViewDataBinding {
  /**
   * Filled from the subclass's slot array. For example, changedevicenametoast is slot 4 yet the
   * first constructor argument, because the arguments follow name order.
   */
  @NonNull
  public final TextView changedevicenametoast;

  @NonNull
  public final EditText eddevicename;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvchangedeviceline;

  /**
   * Null until a model is stored through setViewModel or setVariable.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityChangedevicenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changedevicenametoast, EditText eddevicename, TitleBar titlebar,
      TextView tvchangedeviceline) {
    // The subclass passes 0 for _localFieldCount, since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.changedevicenametoast = changedevicenametoast;
    this.eddevicename = eddevicename;
    this.titlebar = titlebar;
    this.tvchangedeviceline = tvchangedeviceline;
  }

  /**
   * Left to the subclass, whose version only stores the model and schedules nothing.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangedevicenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the three-argument overload reaches it with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityChangedevicenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityChangedevicenameBinding>inflateInternal(inflater, R.layout.activity_changedevicename, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is never attached.
   */
  @NonNull
  public static ActivityChangedevicenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangedevicenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityChangedevicenameBinding>inflateInternal(inflater, R.layout.activity_changedevicename, null, false, component);
  }

  /**
   * Binds an already inflated view rather than inflating one.
   */
  public static ActivityChangedevicenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangedevicenameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_changedevicename layout.
    return (ActivityChangedevicenameBinding)bind(component, view, R.layout.activity_changedevicename);
  }
}
