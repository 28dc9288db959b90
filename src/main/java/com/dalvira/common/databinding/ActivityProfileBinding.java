/*
 * Gives typed access to the nine views of the activity_profile layout that have ids, plus a
 * bindable UserViewModel, behind one abstract binding type. Callers get an instance from the
 * static inflate or bind overloads, which hand the layout id to ViewDataBinding and cast what
 * comes back, so a concrete subclass must be registered for activity_profile. That subclass passes
 * the views to the protected constructor, which fixes them in final fields. The subclass also
 * implements setViewModel, so it alone decides whether setting the model schedules a rebind.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * Typed references to the id'd views of activity_profile, plus its UserViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned, so a reference taken
   * early stays valid for the life of the binding.
   */
  @NonNull
  public final ImageView photoprofile;

  @NonNull
  public final TextView profileaccount;

  @NonNull
  public final TextView profilenickname;

  @NonNull
  public final RelativeLayout rychangepass;

  @NonNull
  public final RelativeLayout ryclose;

  @NonNull
  public final RelativeLayout rynickname;

  @NonNull
  public final RelativeLayout ryoutlogin;

  @NonNull
  public final RelativeLayout ryphoto;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Written only by the subclass's setViewModel and read through getViewModel; it is null until a
   * model is set.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoprofile, TextView profileaccount, TextView profilenickname,
      RelativeLayout rychangepass, RelativeLayout ryclose, RelativeLayout rynickname,
      RelativeLayout ryoutlogin, RelativeLayout ryphoto, TitleBar titlebar) {
    // The subclass passes 0 here, meaning no observable fields are tracked for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoprofile = photoprofile;
    this.profileaccount = profileaccount;
    this.profilenickname = profilenickname;
    this.rychangepass = rychangepass;
    this.ryclose = ryclose;
    this.rynickname = rynickname;
    this.ryoutlogin = ryoutlogin;
    this.ryphoto = ryphoto;
    this.titlebar = titlebar;
  }

  /**
   * The registered subclass only stores the argument, so setting a model does not refresh any view
   * by itself.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    // Returns null until setViewModel, or setVariable with BR.viewModel, has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and not attached, so the caller must add
    // binding.getRoot() to a window or parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    // Throws or returns the wrong binding if the view was not inflated from activity_profile,
    // because the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_profile layout.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
