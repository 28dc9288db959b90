/*
 * Exposes the four id'd views of activity_nickname, a TitleBar, an EditText and two TextViews, as
 * final fields, and holds a UserViewModel that the concrete subclass stores. Instances come from
 * the inflate overloads, which all end in inflateInternal with R.layout.activity_nickname, or from
 * bind on an already inflated root. This class only declares the contract: filling the fields from
 * the tree and applying the model happen in the subclass.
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

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * Typed references to the id'd views of activity_nickname, plus its UserViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityNicknameBinding extends ViewDataBinding {
  @NonNull
  public final TextView changenicknametoast;

  /**
   * Nothing in this binding reads or writes the field's text, so typed input never flows into the
   * model on its own.
   */
  @NonNull
  public final EditText ednickname;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvchangenickline;

  /**
   * Returned by getViewModel. It stays null until setViewModel, or setVariable with BR.viewModel,
   * stores a model.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changenicknametoast, EditText ednickname, TitleBar titlebar,
      TextView tvchangenickline) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.changenicknametoast = changenicknametoast;
    this.ednickname = ednickname;
    this.titlebar = titlebar;
    this.tvchangenickline = tvchangenickline;
  }

  /**
   * Abstract so that setVariable can route BR.viewModel to the subclass, which keeps the model in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated root is added to root at once, and the returned binding
   * still refers to the new layout's own root.
   */
  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityNicknameBinding>inflateInternal(inflater, R.layout.activity_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityNicknameBinding>inflateInternal(inflater, R.layout.activity_nickname, null, false, component);
  }

  /**
   * Builds no views; the four fields point into the tree passed in.
   */
  public static ActivityNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_nickname layout.
    return (ActivityNicknameBinding)bind(component, view, R.layout.activity_nickname);
  }
}
