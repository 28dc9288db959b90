/*
 * Declares the binding type for activity_signup, with sixteen of its views as final non-null
 * fields and a SignupViewModel variable. The generated subclass finds the views in the inflated
 * tree and passes them to the protected constructor, which only stores them. Callers get a binding
 * through the static inflate and bind methods. The short overloads fill in DataBindingUtil's
 * default component, and all of them end in inflateInternal or the base bind, which build the
 * subclass for activity_signup.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.R;
import com.dalvira.common.view.login.SignupViewModel;

/**
 * Typed references to the id'd views of activity_signup, plus its SignupViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from a mapped slot and never reassigned, so
   * callers can hold and use it directly, as in binding.inputpass.
   */
  @NonNull
  public final ImageView canclesignup;

  @NonNull
  public final TextView counttoast2;

  @NonNull
  public final ImageView eyesopensignup;

  @NonNull
  public final EditText inputpass;

  @NonNull
  public final TextView nextsignup;

  @NonNull
  public final LinearLayout otherlogin;

  @NonNull
  public final LinearLayout otherloginfacebook;

  @NonNull
  public final TextView passsgin;

  @NonNull
  public final TextView passtoast2;

  @NonNull
  public final CheckBox signcheck;

  @NonNull
  public final EditText signupcode;

  @NonNull
  public final EditText signupinputusername;

  @NonNull
  public final TextView signupsendcode;

  @NonNull
  public final TextView tvcountline2;

  @NonNull
  public final TextView tvpassline2;

  @NonNull
  public final TextView yingsi;

  /**
   * The subclass's setViewModel writes this and getViewModel reads it. It stays null until a model
   * is set, and no binding in the layout reads it.
   */
  @Bindable
  protected SignupViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView canclesignup, TextView counttoast2, ImageView eyesopensignup, EditText inputpass,
      TextView nextsignup, LinearLayout otherlogin, LinearLayout otherloginfacebook,
      TextView passsgin, TextView passtoast2, CheckBox signcheck, EditText signupcode,
      EditText signupinputusername, TextView signupsendcode, TextView tvcountline2,
      TextView tvpassline2, TextView yingsi) {
    // _localFieldCount is the number of observable fields this binding tracks; the generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument goes to the field with the same name. Swapping two arguments of the same type,
    // such as two of the many TextViews, would still compile but would point a field at the wrong
    // view.
    this.canclesignup = canclesignup;
    this.counttoast2 = counttoast2;
    this.eyesopensignup = eyesopensignup;
    this.inputpass = inputpass;
    this.nextsignup = nextsignup;
    this.otherlogin = otherlogin;
    this.otherloginfacebook = otherloginfacebook;
    this.passsgin = passsgin;
    this.passtoast2 = passtoast2;
    this.signcheck = signcheck;
    this.signupcode = signupcode;
    this.signupinputusername = signupinputusername;
    this.signupsendcode = signupsendcode;
    this.tvcountline2 = tvcountline2;
    this.tvpassline2 = tvpassline2;
    this.yingsi = yingsi;
  }

  /**
   * The subclass implements this by storing the model only, so setting it refreshes no view.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    // The result is null until a model has been set through setViewModel or setVariable.
    return mViewModel;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so the caller attaches it, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  public static ActivitySignupBinding bind(@NonNull View view) {
    // Use this when the root already exists; it wraps that view instead of inflating the layout
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_signup layout.
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
