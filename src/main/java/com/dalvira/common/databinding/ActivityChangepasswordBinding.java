/*
 * Holds final, typed references to the twelve views with ids in the activity_changepassword
 * layout, plus a nullable UserViewModel. It also offers static factories that either inflate that
 * layout or attach to a root already inflated from it. Every factory path ends in a
 * ViewDataBinding call keyed by the layout id, which produces the concrete subclass; that subclass
 * passes the mapped views into the protected constructor. The overloads without a component
 * argument supply DataBindingUtil's default component and delegate to the deprecated ones. The
 * model is written only through the abstract setViewModel and read back unchanged by getViewModel.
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

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.UserViewModel;

/**
 * Typed references to the id'd views of activity_changepassword, plus its UserViewModel variable.
 * The subclass supplies the views.
 */
public abstract class ActivityChangepasswordBinding extends ViewDataBinding {
  /**
   * The views are public and final: each is set once in the constructor and never replaced, so
   * callers may hold them for the binding's whole life.
   */
  @NonNull
  public final TextView changeconfirm;

  /**
   * changenewpass and changeolepass are the layout's only EditText views. The subclass binds no
   * expressions, so nothing carries their text into the model, and it must be read through these
   * references.
   */
  @NonNull
  public final EditText changenewpass;

  @NonNull
  public final EditText changeolepass;

  @NonNull
  public final TextView changepasstline1;

  @NonNull
  public final TextView changepasstline2;

  @NonNull
  public final TextView changepassttoast;

  @NonNull
  public final TextView changepassttoast2;

  @NonNull
  public final ImageView eyesopenchange;

  @NonNull
  public final ImageView eyesopenchange1;

  @NonNull
  public final ImageView imgtoforgot;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final LinearLayout toforgot;

  /**
   * Null until setViewModel is called; the subclass assigns the value as given, so passing null
   * clears it.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityChangepasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeconfirm, EditText changenewpass, EditText changeolepass,
      TextView changepasstline1, TextView changepasstline2, TextView changepassttoast,
      TextView changepassttoast2, ImageView eyesopenchange, ImageView eyesopenchange1,
      ImageView imgtoforgot, TitleBar titlebar, LinearLayout toforgot) {
    // The subclass passes a local field count of 0, so the library keeps no observed-field entries
    // for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.changeconfirm = changeconfirm;
    this.changenewpass = changenewpass;
    this.changeolepass = changeolepass;
    this.changepasstline1 = changepasstline1;
    this.changepasstline2 = changepasstline2;
    this.changepassttoast = changepassttoast;
    this.changepassttoast2 = changepassttoast2;
    this.eyesopenchange = eyesopenchange;
    this.eyesopenchange1 = eyesopenchange1;
    this.imgtoforgot = imgtoforgot;
    this.titlebar = titlebar;
    this.toforgot = toforgot;
  }

  /**
   * In the subclass this only stores the model, so no view changes when it is set.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityChangepasswordBinding>inflateInternal(inflater, R.layout.activity_changepassword, root, attachToRoot, component);
  }

  /**
   * Reaches inflateInternal with no parent and attachToRoot false, so the root comes back
   * detached.
   */
  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityChangepasswordBinding>inflateInternal(inflater, R.layout.activity_changepassword, null, false, component);
  }

  public static ActivityChangepasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangepasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_changepassword layout.
    return (ActivityChangepasswordBinding)bind(component, view, R.layout.activity_changepassword);
  }
}
