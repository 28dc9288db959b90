/*
 * Declares the binding type for activity_shuoming_main, with its TitleBar and ProgressWebView as
 * final fields and a CommonViewModel variable. Callers get an instance through the static inflate
 * or bind methods, and the data binding library builds the generated subclass, which fills the
 * fields from its mapped view slots. The overloads without a component forward to the deprecated
 * ones with DataBindingUtil's default component, so every path ends in inflateInternal or the base
 * bind.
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
 * Binding of activity_shuoming_main: its TitleBar and ProgressWebView, plus the
 * CommonViewModel variable.
 */
public abstract class ActivityShuomingMainBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ProgressWebView webshuoming;

  @Bindable
  protected CommonViewModel mViewModel;

  /**
   * The generated subclass calls this with the views it took from slots 1 and 2 and passes 0 for
   * _localFieldCount, because nothing in the layout is observed.
   */
  protected ActivityShuomingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar, ProgressWebView webshuoming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.webshuoming = webshuoming;
  }

  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    // The result is null until setViewModel or setVariable has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityShuomingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShuomingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityShuomingMainBinding>inflateInternal(inflater, R.layout.activity_shuoming_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShuomingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so the caller attaches it, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShuomingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityShuomingMainBinding>inflateInternal(inflater, R.layout.activity_shuoming_main, null, false, component);
  }

  public static ActivityShuomingMainBinding bind(@NonNull View view) {
    // This wraps a view that already exists instead of inflating a new copy of the layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShuomingMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_shuoming_main layout.
    return (ActivityShuomingMainBinding)bind(component, view, R.layout.activity_shuoming_main);
  }
}
