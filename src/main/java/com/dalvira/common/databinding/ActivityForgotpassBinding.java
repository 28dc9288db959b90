/*
 * Gives typed access to the ten id'd views of the activity_forgotpass layout and holds its
 * SignupViewModel. Instances come from the static inflate and bind methods, which hand the layout
 * id to ViewDataBinding; a subclass then maps the views and calls this constructor with them. The
 * shorter overloads fill in DataBindingUtil's default component and forward to the deprecated
 * ones, which do the work. The model is read through getViewModel and written only by the
 * subclass's setViewModel.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.R;
import com.dalvira.common.view.login.SignupViewModel;

/**
 * Typed references to the id'd views of activity_forgotpass, plus its SignupViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityForgotpassBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it points at the same view for
   * the binding's whole life.
   */
  @NonNull
  public final ImageView cancleforgot;

  @NonNull
  public final TextView counttoast3;

  @NonNull
  public final EditText forgotcode;

  @NonNull
  public final EditText forgotpass;

  @NonNull
  public final TextView forgotsendcode;

  @NonNull
  public final EditText forgotusername;

  @NonNull
  public final TextView nextforgot;

  @NonNull
  public final TextView passtoast3;

  @NonNull
  public final TextView tvcountline3;

  @NonNull
  public final TextView tvpassline3;

  @Bindable
  protected SignupViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityForgotpassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancleforgot, TextView counttoast3, EditText forgotcode, EditText forgotpass,
      TextView forgotsendcode, EditText forgotusername, TextView nextforgot, TextView passtoast3,
      TextView tvcountline3, TextView tvpassline3) {
    // The count is how many observable fields the base class tracks; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancleforgot = cancleforgot;
    this.counttoast3 = counttoast3;
    this.forgotcode = forgotcode;
    this.forgotpass = forgotpass;
    this.forgotsendcode = forgotsendcode;
    this.forgotusername = forgotusername;
    this.nextforgot = nextforgot;
    this.passtoast3 = passtoast3;
    this.tvcountline3 = tvcountline3;
    this.tvpassline3 = tvpassline3;
  }

  /**
   * Left abstract so a subclass decides what storing a model triggers; the subclass here only
   * assigns the field.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForgotpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityForgotpassBinding>inflateInternal(inflater, R.layout.activity_forgotpass, root, attachToRoot, component);
  }

  /**
   * Ends in inflateInternal with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityForgotpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityForgotpassBinding>inflateInternal(inflater, R.layout.activity_forgotpass, null, false, component);
  }

  public static ActivityForgotpassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding ViewDataBinding builds for this layout id is of this type.
   */
  @Deprecated
  public static ActivityForgotpassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_forgotpass layout.
    return (ActivityForgotpassBinding)bind(component, view, R.layout.activity_forgotpass);
  }
}
