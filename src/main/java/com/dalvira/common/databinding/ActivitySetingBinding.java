/*
 * Abstract base for the activity_seting binding. The static inflate and bind methods resolve
 * R.layout.activity_seting through ViewDataBinding and return the concrete subclass typed as this
 * class. The two Switches, two RelativeLayout rows, the TitleBar and two TextViews are exposed as
 * public final fields. Nothing here sets their state or listeners, so callers wire them. The
 * UserViewModel sits in a @Bindable field, and the subclass decides what setting it does.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
 * Typed references to the id'd views of activity_seting, plus its UserViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivitySetingBinding extends ViewDataBinding {
  /**
   * Both Switch fields are plain references. Their checked state is not bound to the model here,
   * so callers must set and read it themselves.
   */
  @NonNull
  public final Switch nearbysw;

  @NonNull
  public final Switch noticesw;

  @NonNull
  public final RelativeLayout ryclear;

  @NonNull
  public final RelativeLayout rylanguage;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvcache;

  @NonNull
  public final TextView tvlanguage;

  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivitySetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch nearbysw, Switch noticesw, RelativeLayout ryclear, RelativeLayout rylanguage,
      TitleBar titlebar, TextView tvcache, TextView tvlanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nearbysw = nearbysw;
    this.noticesw = noticesw;
    this.ryclear = ryclear;
    this.rylanguage = rylanguage;
    this.titlebar = titlebar;
    this.tvcache = tvcache;
    this.tvlanguage = tvlanguage;
  }

  /**
   * getViewModel returns null until this is called.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivitySetingBinding>inflateInternal(inflater, R.layout.activity_seting, root, attachToRoot, component);
  }

  /**
   * Gives a detached view, the same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivitySetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivitySetingBinding>inflateInternal(inflater, R.layout.activity_seting, null, false, component);
  }

  /**
   * Use this for views already inflated from activity_seting, for example by setContentView. It
   * wraps them instead of inflating new ones.
   */
  public static ActivitySetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_seting layout.
    return (ActivitySetingBinding)bind(component, view, R.layout.activity_seting);
  }
}
