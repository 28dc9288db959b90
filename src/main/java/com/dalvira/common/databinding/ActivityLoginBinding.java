/*
 * Abstract binding for the activity_login layout, holding fourteen final view references
 * (TextViews, ImageViews, EditTexts and LinearLayouts) plus a LoginViewModel slot. A subclass
 * constructor maps the views and passes them in. setViewModel is left abstract so the subclass can
 * schedule rebinding, and getViewModel reads the protected field back. The inflate overloads
 * resolve R.layout.activity_login through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap an existing root; variants without a component argument pass DataBindingUtil's default
 * component.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalvira.common.view.login.LoginViewModel;

/**
 * Typed references to the id'd views of activity_login, plus its LoginViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView counttoast;

  @NonNull
  public final ImageView eyesopen;

  @NonNull
  public final ImageView imgtoforgot;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView logincancle;

  @NonNull
  public final EditText loginpass;

  @NonNull
  public final EditText loginusername;

  @NonNull
  public final LinearLayout otherlogin;

  @NonNull
  public final LinearLayout otherloginfacebook;

  @NonNull
  public final TextView passtoast;

  @NonNull
  public final LinearLayout toforgot;

  @NonNull
  public final TextView tosignup;

  @NonNull
  public final TextView tvcountline;

  @NonNull
  public final TextView tvpassline;

  /**
   * Written only through the subclass setter; null until a model is set, and getViewModel hands
   * back the same reference.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counttoast, ImageView eyesopen, ImageView imgtoforgot, TextView login,
      ImageView logincancle, EditText loginpass, EditText loginusername, LinearLayout otherlogin,
      LinearLayout otherloginfacebook, TextView passtoast, LinearLayout toforgot, TextView tosignup,
      TextView tvcountline, TextView tvpassline) {
    // _localFieldCount sizes the base class's table of observed fields; the login implementation
    // passes 2, one slot each for userName and password.
    super(_bindingComponent, _root, _localFieldCount);
    this.counttoast = counttoast;
    this.eyesopen = eyesopen;
    this.imgtoforgot = imgtoforgot;
    this.login = login;
    this.logincancle = logincancle;
    this.loginpass = loginpass;
    this.loginusername = loginusername;
    this.otherlogin = otherlogin;
    this.otherloginfacebook = otherloginfacebook;
    this.passtoast = passtoast;
    this.toforgot = toforgot;
    this.tosignup = tosignup;
    this.tvcountline = tvcountline;
    this.tvpassline = tvpassline;
  }

  /**
   * The implementation stores the model, raises its dirty bit and requests a rebind, so setting a
   * model re-reads userName, password and the click command.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Parentless inflation through the component overload, using the default component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Same as the two-argument form with DataBindingUtil's default component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
