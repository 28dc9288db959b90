/*
 * Abstract base for the activity_request binding. Its static entry points all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_request, which build the concrete
 * subclass and return it under this type. Callers then read edrequest and titlebar directly, and
 * reach the model through getViewModel. The subclass maps the views and decides what setViewModel
 * does, so this class only holds the references.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.OtherViewModel;

/**
 * Binding of activity_request: its TitleBar and text box, plus the OtherViewModel
 * variable.
 */
public abstract class ActivityRequestBinding extends ViewDataBinding {
  @NonNull
  public final EditText edrequest;

  @NonNull
  public final TitleBar titlebar;

  @Bindable
  protected OtherViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, so edrequest comes before titlebar whatever
   * their places in the layout.
   */
  protected ActivityRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edrequest, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edrequest = edrequest;
    this.titlebar = titlebar;
  }

  /**
   * Abstract so the subclass decides whether storing a model schedules a rebind. getViewModel
   * returns mViewModel, which is null until this is called.
   */
  public abstract void setViewModel(@Nullable OtherViewModel viewModel);

  @Nullable
  public OtherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityRequestBinding>inflateInternal(inflater, R.layout.activity_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityRequestBinding>inflateInternal(inflater, R.layout.activity_request, null, false, component);
  }

  /**
   * Use this when the layout was already inflated, for example by setContentView. It wraps the
   * existing views instead of inflating new ones.
   */
  public static ActivityRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_request layout.
    return (ActivityRequestBinding)bind(component, view, R.layout.activity_request);
  }
}
