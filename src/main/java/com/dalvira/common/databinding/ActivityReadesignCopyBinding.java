/*
 * Declares the binding type for activity_readesign_copy, exposing its three id'd TextViews and a
 * bindable CommonViewModel. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding and cast the result, so a concrete subclass must be registered for
 * activity_readesign_copy. That subclass supplies the three views to the protected constructor and
 * implements setViewModel.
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

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.common.R;

/**
 * Typed references to the id'd views of activity_readesign_copy, plus its CommonViewModel variable.
 * The subclass supplies the views.
 */
public abstract class ActivityReadesignCopyBinding extends ViewDataBinding {
  /**
   * The three TextView fields are set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvreadlogin;

  @NonNull
  public final TextView tvreadsign;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected CommonViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityReadesignCopyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHint, TextView tvreadlogin, TextView tvreadsign) {
    // The field count passed here decides how many observable fields the base class tracks for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHint = tvHint;
    this.tvreadlogin = tvreadlogin;
    this.tvreadsign = tvreadsign;
  }

  /**
   * Left to the subclass, which decides whether storing a model also refreshes the views.
   */
  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    // Returns whatever the subclass last stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ActivityReadesignCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadesignCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityReadesignCopyBinding>inflateInternal(inflater, R.layout.activity_readesign_copy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadesignCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached and with no parent, so the caller adds binding.getRoot() where
    // needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadesignCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityReadesignCopyBinding>inflateInternal(inflater, R.layout.activity_readesign_copy, null, false, component);
  }

  public static ActivityReadesignCopyBinding bind(@NonNull View view) {
    // Because the result is cast, the view must be the root of an activity_readesign_copy layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadesignCopyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_readesign_copy layout.
    return (ActivityReadesignCopyBinding)bind(component, view, R.layout.activity_readesign_copy);
  }
}
