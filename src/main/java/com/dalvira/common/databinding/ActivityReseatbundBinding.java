/*
 * Abstract base for the activity_reseatbund binding. Its inflate and bind entry points pass
 * R.layout.activity_reseatbund to ViewDataBinding, which builds the concrete subclass and returns
 * it under this type. The overloads without a component argument use DataBindingUtil's default.
 * Callers read the image and three text views from the public final fields and the DeviceViewModel
 * through getViewModel. The subclass alone decides what storing a model triggers.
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

import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

/**
 * Typed references to the id'd views of activity_reseatbund, plus its DeviceViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityReseatbundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageprocut;

  @NonNull
  public final TextView resetname;

  @NonNull
  public final TextView tvexitsetup;

  @NonNull
  public final TextView tvresetdevice;

  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityReseatbundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageprocut, TextView resetname, TextView tvexitsetup, TextView tvresetdevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageprocut = imageprocut;
    this.resetname = resetname;
    this.tvexitsetup = tvexitsetup;
    this.tvresetdevice = tvresetdevice;
  }

  /**
   * Abstract so the subclass defines whether setting a model also schedules a rebind. Until it is
   * called, getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReseatbundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReseatbundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityReseatbundBinding>inflateInternal(inflater, R.layout.activity_reseatbund, root, attachToRoot, component);
  }

  /**
   * Same result as inflate(inflater, null, false): a detached view that has no parent.
   */
  @NonNull
  public static ActivityReseatbundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReseatbundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityReseatbundBinding>inflateInternal(inflater, R.layout.activity_reseatbund, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere, for example by setContentView. It wraps those
   * views instead of inflating new ones.
   */
  public static ActivityReseatbundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReseatbundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_reseatbund layout.
    return (ActivityReseatbundBinding)bind(component, view, R.layout.activity_reseatbund);
  }
}
