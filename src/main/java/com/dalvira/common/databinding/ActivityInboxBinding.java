/*
 * Declares the typed binding for the activity_inbox layout. It provides public handles to a
 * ViewPager, a TitleBar and six TextViews, plus a bindable UserViewModel slot filled by a
 * subclass's setViewModel. Every view field is final and set once in the constructor. The static
 * inflate and bind overloads all resolve to R.layout.activity_inbox, using DataBindingUtil's
 * default component when none is passed.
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
import androidx.viewpager.widget.ViewPager;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.UserViewModel;

public abstract class ActivityInboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView inboxdevice;

  @NonNull
  public final TextView inboxdeviceline;

  @NonNull
  public final TextView inboxpromotion;

  @NonNull
  public final TextView inboxpromotionline;

  @NonNull
  public final ViewPager inboxviewpager;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvyuandian2;

  @NonNull
  public final TextView tvyuandian3;

  /**
   * Stays null until setViewModel stores a value. getViewModel returns it as is.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The eight views arrive already looked up, in this parameter order, and are stored unchanged.
   * The local field count goes straight to ViewDataBinding.
   */
  protected ActivityInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView inboxdevice, TextView inboxdeviceline, TextView inboxpromotion,
      TextView inboxpromotionline, ViewPager inboxviewpager, TitleBar titlebar, TextView tvyuandian2,
      TextView tvyuandian3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inboxdevice = inboxdevice;
    this.inboxdeviceline = inboxdeviceline;
    this.inboxpromotion = inboxpromotion;
    this.inboxpromotionline = inboxpromotionline;
    this.inboxviewpager = inboxviewpager;
    this.titlebar = titlebar;
    this.tvyuandian2 = tvyuandian2;
    this.tvyuandian3 = tvyuandian3;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views are added to root. With false, root only supplies
    // layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInboxBinding>inflateInternal(inflater, R.layout.activity_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the returned
    // root itself.
    return ViewDataBinding.<ActivityInboxBinding>inflateInternal(inflater, R.layout.activity_inbox, null, false, component);
  }

  public static ActivityInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view. The cast holds only if that view came from
    // activity_inbox.
    return (ActivityInboxBinding)bind(component, view, R.layout.activity_inbox);
  }
}
