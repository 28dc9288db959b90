/*
 * Declares the typed binding for the activity_function layout. It provides public handles to the
 * layout's ListView and TitleBar, a bindable OtherViewModel slot that subclasses fill through
 * setViewModel, and static factories. Every inflate overload ends in inflateInternal with
 * R.layout.activity_function. Both bind overloads go through ViewDataBinding.bind with the same
 * layout id. Overloads without a component pass DataBindingUtil's default component.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.OtherViewModel;

public abstract class ActivityFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvloglist;

  @NonNull
  public final TitleBar titlebar;

  @Bindable
  protected OtherViewModel mViewModel;

  /**
   * Receives the views already looked up by the subclass and stores them unchanged. The local
   * field count goes straight to ViewDataBinding.
   */
  protected ActivityFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvloglist, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvloglist = lvloglist;
    this.titlebar = titlebar;
  }

  public abstract void setViewModel(@Nullable OtherViewModel viewModel);

  @Nullable
  public OtherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views are added to root. With false, root only supplies
    // layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFunctionBinding>inflateInternal(inflater, R.layout.activity_function, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityFunctionBinding>inflateInternal(inflater, R.layout.activity_function, null, false, component);
  }

  public static ActivityFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_function. The layout id is passed so
    // the library builds the binding for that layout.
    return (ActivityFunctionBinding)bind(component, view, R.layout.activity_function);
  }
}
