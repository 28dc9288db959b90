/*
 * Holds final, typed references to the seven views with ids in the activity_closeaccount layout,
 * one ImageView, one EditText and five TextViews, plus a nullable UserViewModel. Unlike the other
 * bindings here it has no TitleBar field. Static inflate and bind factories end in ViewDataBinding
 * calls keyed by the layout id, which produce the concrete subclass that fills the protected
 * constructor. Overloads without a component use DataBindingUtil's default. The model is set only
 * through the abstract setViewModel and read back unchanged.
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
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * Typed references to the id'd views of activity_closeaccount, plus its UserViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityCloseaccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancleclose;

  @NonNull
  public final TextView closecon;

  @NonNull
  public final TextView closecounttoast;

  @NonNull
  public final TextView closename;

  @NonNull
  public final TextView closesendcode;

  /**
   * colsecode is the only input view; no binding expression writes it or copies it into the model,
   * so its text is read through this reference.
   */
  @NonNull
  public final EditText colsecode;

  @NonNull
  public final TextView tvlineclosecount;

  /**
   * Null until setViewModel is called; the subclass stores the given value as is, so null clears
   * it.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityCloseaccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancleclose, TextView closecon, TextView closecounttoast, TextView closename,
      TextView closesendcode, EditText colsecode, TextView tvlineclosecount) {
    // A local field count of 0 arrives from the subclass, so the library tracks no observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancleclose = cancleclose;
    this.closecon = closecon;
    this.closecounttoast = closecounttoast;
    this.closename = closename;
    this.closesendcode = closesendcode;
    this.colsecode = colsecode;
    this.tvlineclosecount = tvlineclosecount;
  }

  /**
   * The subclass only stores the value; no rebind follows.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCloseaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloseaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityCloseaccountBinding>inflateInternal(inflater, R.layout.activity_closeaccount, root, attachToRoot, component);
  }

  /**
   * Uses the default component and no parent, so the root is returned detached.
   */
  @NonNull
  public static ActivityCloseaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloseaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityCloseaccountBinding>inflateInternal(inflater, R.layout.activity_closeaccount, null, false, component);
  }

  public static ActivityCloseaccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloseaccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_closeaccount layout.
    return (ActivityCloseaccountBinding)bind(component, view, R.layout.activity_closeaccount);
  }
}
