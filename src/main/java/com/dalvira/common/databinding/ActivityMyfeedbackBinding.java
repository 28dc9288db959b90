/*
 * Gives typed access to the two id'd views of the activity_myfeedback layout and carries a
 * CommonViewModel variable whose storage is left to a concrete subclass. An instance comes from
 * one of the inflate overloads or from wrapping an already inflated root with bind. Every path
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_myfeedback. The view
 * fields are final and set once in the constructor, so each binding stays tied to a single view
 * tree.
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

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.weight.ProgressWebView;

/**
 * Binding of activity_myfeedback: its TitleBar and ProgressWebView, plus the
 * CommonViewModel variable.
 */
public abstract class ActivityMyfeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ProgressWebView webmyfeedback;

  /**
   * Read back by getViewModel and written only through the subclass's setViewModel, so it is null
   * until a model is supplied.
   */
  @Bindable
  protected CommonViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount because it tracks no observable fields, and it
   * passes views already cast from its slot array.
   */
  protected ActivityMyfeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar, ProgressWebView webmyfeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.webmyfeedback = webmyfeedback;
  }

  /**
   * Abstract so that setVariable with BR.viewModel can dispatch to the subclass, which decides how
   * a new model is applied.
   */
  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityMyfeedbackBinding>inflateInternal(inflater, R.layout.activity_myfeedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyfeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityMyfeedbackBinding>inflateInternal(inflater, R.layout.activity_myfeedback, null, false, component);
  }

  /**
   * Builds no new views: the fields end up pointing into the tree passed in.
   */
  public static ActivityMyfeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyfeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_myfeedback layout.
    return (ActivityMyfeedbackBinding)bind(component, view, R.layout.activity_myfeedback);
  }
}
