/*
 * Binds the activity_readesign layout to nine typed view fields and a LoginViewModel slot that may
 * be null, which sets it apart from the DeviceViewModel bindings above. The fields include an
 * ImageView, three QMUIRoundLinearLayout containers, a plain LinearLayout and four text views. The
 * static inflate and bind overloads pass R.layout.activity_readesign to ViewDataBinding and cast
 * the result to this type. The default-component forms delegate to the deprecated forms that take
 * a component. A subclass has to implement setViewModel, and it is the only writer of the model
 * field.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class ActivityReadesignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmail;

  /**
   * llEmail, llFacebook and llGoogle share the QMUIRoundLinearLayout type, so they can be told
   * apart only by field name.
   */
  @NonNull
  public final QMUIRoundLinearLayout llEmail;

  @NonNull
  public final QMUIRoundLinearLayout llFacebook;

  @NonNull
  public final QMUIRoundLinearLayout llGoogle;

  /**
   * Declared as a plain LinearLayout, unlike the three rounded containers, so the
   * rounded-container API is not available through this field.
   */
  @NonNull
  public final LinearLayout llSecrect;

  @NonNull
  public final TextView tvTestVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView yingsi;

  /**
   * The view model type here is LoginViewModel; code that shares helpers with the DeviceViewModel
   * bindings cannot assign one model to both.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The nine view parameters are in alphabetical field order, and a subclass must pass its mapped
   * views in this same order.
   */
  protected ActivityReadesignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmail, QMUIRoundLinearLayout llEmail, QMUIRoundLinearLayout llFacebook,
      QMUIRoundLinearLayout llGoogle, LinearLayout llSecrect, TextView tvTestVersion,
      TextView tvTitle, TextView tvType, TextView yingsi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmail = ivEmail;
    this.llEmail = llEmail;
    this.llFacebook = llFacebook;
    this.llGoogle = llGoogle;
    this.llSecrect = llSecrect;
    this.tvTestVersion = tvTestVersion;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.yingsi = yingsi;
  }

  /**
   * Abstract because the base class has no rebind logic; the implementing class decides what
   * storing a model does.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReadesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then forwards to the deprecated overload that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityReadesignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_readesign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return (ActivityReadesignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_readesign, null, false, component);
  }

  public static ActivityReadesignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadesignBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with ClassCastException if the view belongs to a different layout's binding.
    return (ActivityReadesignBinding)bind(component, view, R.layout.activity_readesign);
  }
}
