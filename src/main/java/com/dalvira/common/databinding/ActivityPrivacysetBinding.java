/*
 * Provides typed fields for the TitleBar and the two RelativeLayout rows of activity_privacyset,
 * plus a CommonViewModel variable that the subclass stores. Inflation goes through inflateInternal
 * with R.layout.activity_privacyset, and bind wraps a root of that layout that is already
 * inflated. Callers use the final fields to reach the rows and getViewModel to read back the
 * model.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;

/**
 * Binding of activity_privacyset: its TitleBar and the privacy and terms rows, plus
 * the CommonViewModel variable.
 */
public abstract class ActivityPrivacysetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ryprivacy;

  @NonNull
  public final RelativeLayout ryterms;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Null until setViewModel stores a model; nothing in this binding reads it otherwise.
   */
  @Bindable
  protected CommonViewModel mViewModel;

  /**
   * Parameters are sorted by field name: ryprivacy and ryterms come before titlebar, even though
   * the title bar is slot 1 in the layout.
   */
  protected ActivityPrivacysetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ryprivacy, RelativeLayout ryterms, TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ryprivacy = ryprivacy;
    this.ryterms = ryterms;
    this.titlebar = titlebar;
  }

  /**
   * Abstract so that setVariable with BR.viewModel can reach the subclass.
   */
  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated root joins root immediately.
   */
  @NonNull
  public static ActivityPrivacysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityPrivacysetBinding>inflateInternal(inflater, R.layout.activity_privacyset, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacysetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityPrivacysetBinding>inflateInternal(inflater, R.layout.activity_privacyset, null, false, component);
  }

  /**
   * Maps an existing tree and builds no new views.
   */
  public static ActivityPrivacysetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacysetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_privacyset layout.
    return (ActivityPrivacysetBinding)bind(component, view, R.layout.activity_privacyset);
  }
}
