/*
 * Abstract binding for the activity_logchart layout. A subclass constructor passes in final
 * references to the title bar and three TextViews, and a bindable CommonViewModel slot is filled
 * only through the subclass's setViewModel. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_logchart. The bind overloads cast what
 * ViewDataBinding.bind returns for an existing root. Callers obtain the concrete binding through
 * these factories first and then set the view model.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;

/**
 * Binding of activity_logchart: the views with ids and the CommonViewModel variable.
 */
public abstract class ActivityLogchartBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvlogcontent;

  @NonNull
  public final TextView tvlogdata;

  @NonNull
  public final TextView tvlogtitle;

  /**
   * Protected so the subclass setter can write it; getViewModel returns the same reference, null
   * until a model is set.
   */
  @Bindable
  protected CommonViewModel mViewModel;

  /**
   * The four views arrive in ASCII order of field name (titlebar, tvlogcontent, tvlogdata,
   * tvlogtitle), not layout order, so a caller must match this order; _localFieldCount is the
   * number of observables the subclass tracks.
   */
  protected ActivityLogchartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titlebar, TextView tvlogcontent, TextView tvlogdata, TextView tvlogtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.tvlogcontent = tvlogcontent;
    this.tvlogdata = tvlogdata;
    this.tvlogtitle = tvlogtitle;
  }

  /**
   * Abstract, so each implementation decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLogchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityLogchartBinding>inflateInternal(inflater, R.layout.activity_logchart, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, routed through the component overload below with the default component.
   */
  @NonNull
  public static ActivityLogchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityLogchartBinding>inflateInternal(inflater, R.layout.activity_logchart, null, false, component);
  }

  /**
   * Delegates to the two-argument bind with DataBindingUtil's default component.
   */
  public static ActivityLogchartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogchartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_logchart layout.
    return (ActivityLogchartBinding)bind(component, view, R.layout.activity_logchart);
  }
}
