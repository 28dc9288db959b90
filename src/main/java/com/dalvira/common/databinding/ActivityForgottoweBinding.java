/*
 * Gives typed access to six id'd views of the activity_forgottowe layout, one EditText and five
 * TextViews, along with a SignupViewModel. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, and the subclass it builds maps the views and supplies them to this
 * constructor. Overloads without a component forward to the deprecated ones with DataBindingUtil's
 * default component. getViewModel reads the model that the subclass's setViewModel stores.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.R;
import com.dalvira.common.view.login.SignupViewModel;

/**
 * Typed references to the id'd views of activity_forgottowe, plus its SignupViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityForgottoweBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, like every view field here.
   */
  @NonNull
  public final TextView alreadyresendemail;

  @NonNull
  public final TextView forgotcan;

  @NonNull
  public final TextView forgotconfirm;

  @NonNull
  public final TextView forgotname2;

  @NonNull
  public final EditText forgotpass;

  @NonNull
  public final TextView resendemail;

  @Bindable
  protected SignupViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityForgottoweBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alreadyresendemail, TextView forgotcan, TextView forgotconfirm, TextView forgotname2,
      EditText forgotpass, TextView resendemail) {
    // The local field count given here is how many observables the base class will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyresendemail = alreadyresendemail;
    this.forgotcan = forgotcan;
    this.forgotconfirm = forgotconfirm;
    this.forgotname2 = forgotname2;
    this.forgotpass = forgotpass;
    this.resendemail = resendemail;
  }

  /**
   * Left abstract so a subclass chooses whether setting the model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  /**
   * May return null, because the field holds whatever the subclass last stored, null included.
   */
  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForgottoweBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgottoweBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityForgottoweBinding>inflateInternal(inflater, R.layout.activity_forgottowe, root, attachToRoot, component);
  }

  /**
   * Forwards to the two-argument overload, which inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityForgottoweBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgottoweBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityForgottoweBinding>inflateInternal(inflater, R.layout.activity_forgottowe, null, false, component);
  }

  public static ActivityForgottoweBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding ViewDataBinding builds for this layout id to this type.
   */
  @Deprecated
  public static ActivityForgottoweBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_forgottowe layout.
    return (ActivityForgottoweBinding)bind(component, view, R.layout.activity_forgottowe);
  }
}
