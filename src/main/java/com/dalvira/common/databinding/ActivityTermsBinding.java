/*
 * Declares the binding type for activity_terms, with its TitleBar and ProgressWebView as final
 * fields and a LoginViewModel variable. The generated subclass maps both views and passes them to
 * the protected constructor, which stores them once. Callers obtain a binding through the static
 * inflate and bind methods. The overloads without a component use DataBindingUtil's default one,
 * and all of them end in inflateInternal or the base bind for activity_terms.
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

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.view.login.LoginViewModel;
import com.dalvira.common.weight.ProgressWebView;

/**
 * Typed references to the id'd views of activity_terms, plus its LoginViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityTermsBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and final: it is set once from a mapped slot and never reassigned.
   */
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ProgressWebView webterms;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar, ProgressWebView webterms) {
    // _localFieldCount is the number of observable fields tracked; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.webterms = webterms;
  }

  /**
   * The subclass only stores the model here, so setting it refreshes no view.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // The result is null until a model has been set through setViewModel or setVariable.
    return mViewModel;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and is not added to any ViewGroup, so the caller must attach
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, null, false, component);
  }

  public static ActivityTermsBinding bind(@NonNull View view) {
    // Use this when the root already exists; it wraps that view instead of inflating the layout
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_terms layout.
    return (ActivityTermsBinding)bind(component, view, R.layout.activity_terms);
  }
}
