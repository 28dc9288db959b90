/*
 * Abstract base for the activity_savename binding. The static inflate overloads and bind resolve
 * R.layout.activity_savename through ViewDataBinding and return the concrete subclass under this
 * type. Callers then use edsavename and tvsavename directly. The CommonViewModel is held in a
 * @Bindable field and read back with getViewModel. Whether setting it rebinds anything is left to
 * the subclass.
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

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.common.R;

/**
 * Typed references to the id'd views of activity_savename, plus its CommonViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivitySavenameBinding extends ViewDataBinding {
  @NonNull
  public final EditText edsavename;

  @NonNull
  public final TextView tvsavename;

  @Bindable
  protected CommonViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivitySavenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edsavename, TextView tvsavename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edsavename = edsavename;
    this.tvsavename = tvsavename;
  }

  /**
   * getViewModel returns null until this has been called with a model.
   */
  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySavenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySavenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivitySavenameBinding>inflateInternal(inflater, R.layout.activity_savename, root, attachToRoot, component);
  }

  /**
   * Gives a detached view with no parent, the same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivitySavenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySavenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivitySavenameBinding>inflateInternal(inflater, R.layout.activity_savename, null, false, component);
  }

  /**
   * Use this for views already inflated from activity_savename, for example by setContentView. It
   * wraps them instead of inflating new ones.
   */
  public static ActivitySavenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySavenameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_savename layout.
    return (ActivitySavenameBinding)bind(component, view, R.layout.activity_savename);
  }
}
