/*
 * Gives typed access to the ListView, two RelativeLayouts and TitleBar of the activity_lanhuage
 * layout, along with a UserViewModel. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, and the subclass it builds maps the views and supplies them to this
 * constructor. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component. Only the subclass's setViewModel writes the model.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * Typed references to the id'd views of activity_lanhuage, plus its UserViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityLanhuageBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor.
   */
  @NonNull
  public final ListView lvlanguage;

  @NonNull
  public final RelativeLayout rychina;

  @NonNull
  public final RelativeLayout ryenglish;

  @NonNull
  public final TitleBar titlebar;

  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityLanhuageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvlanguage, RelativeLayout rychina, RelativeLayout ryenglish, TitleBar titlebar) {
    // The subclass passes 0 here, so the base class tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.lvlanguage = lvlanguage;
    this.rychina = rychina;
    this.ryenglish = ryenglish;
    this.titlebar = titlebar;
  }

  /**
   * Abstract so the subclass decides the side effects of storing a model.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  /**
   * Returns whatever was last stored, which may be null.
   */
  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLanhuageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanhuageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityLanhuageBinding>inflateInternal(inflater, R.layout.activity_lanhuage, root, attachToRoot, component);
  }

  /**
   * Forwards to the overload that inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityLanhuageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanhuageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityLanhuageBinding>inflateInternal(inflater, R.layout.activity_lanhuage, null, false, component);
  }

  public static ActivityLanhuageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on ViewDataBinding building this type for this layout id.
   */
  @Deprecated
  public static ActivityLanhuageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_lanhuage layout.
    return (ActivityLanhuageBinding)bind(component, view, R.layout.activity_lanhuage);
  }
}
