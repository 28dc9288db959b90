/*
 * Declares the typed binding for the activity_googleand_alexa layout. It exposes the layout's
 * TitleBar and ProgressWebView and a bindable LoginViewModel slot that only a subclass can fill
 * through setViewModel. The static inflate and bind overloads all resolve to the same layout id.
 * Overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class ActivityGoogleandAlexaBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ProgressWebView webgooalexa;

  /**
   * Read through getViewModel. It stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityGoogleandAlexaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar, ProgressWebView webgooalexa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.webgooalexa = webgooalexa;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGoogleandAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views are added to root. With false, root only supplies
    // layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoogleandAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleandAlexaBinding>inflateInternal(inflater, R.layout.activity_googleand_alexa, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleandAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoogleandAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached
    // anywhere.
    return ViewDataBinding.<ActivityGoogleandAlexaBinding>inflateInternal(inflater, R.layout.activity_googleand_alexa, null, false, component);
  }

  public static ActivityGoogleandAlexaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoogleandAlexaBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view. The cast holds only if that view came from
    // activity_googleand_alexa.
    return (ActivityGoogleandAlexaBinding)bind(component, view, R.layout.activity_googleand_alexa);
  }
}
