/*
 * Abstract binding for activity_bindmailbox. The static inflate and bind calls go through
 * ViewDataBinding, whose concrete subclass hands an EditText and two TextViews to the protected
 * constructor, where they are fixed for the binding's life. The LoginViewModel is kept in
 * mViewModel, stored by the subclass's setViewModel and returned unchanged by getViewModel.
 * Overloads without a component forward to the deprecated ones with DataBindingUtil's default
 * component.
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
import com.dalvira.common.view.login.LoginViewModel;

/**
 * Typed references to the id'd views of activity_bindmailbox, plus its LoginViewModel variable. The
 * subclass supplies the views.
 */
public abstract class ActivityBindmailboxBinding extends ViewDataBinding {
  /**
   * These views follow name order, not slot order: tvbind precedes tvbingerror here though the
   * subclass maps it to a later slot.
   */
  @NonNull
  public final EditText edbindaccont;

  @NonNull
  public final TextView tvbind;

  @NonNull
  public final TextView tvbingerror;

  /**
   * Stays null until a model arrives through setViewModel or setVariable.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views arrive in ASCII order of field name, not in layout order.
   */
  protected ActivityBindmailboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edbindaccont, TextView tvbind, TextView tvbingerror) {
    // The subclass passes 0 for _localFieldCount because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.edbindaccont = edbindaccont;
    this.tvbind = tvbind;
    this.tvbingerror = tvbingerror;
  }

  /**
   * Abstract, so the concrete subclass controls any side effects of a new model.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBindmailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the three-argument overload reaches it with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityBindmailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return ViewDataBinding.<ActivityBindmailboxBinding>inflateInternal(inflater, R.layout.activity_bindmailbox, root, attachToRoot, component);
  }

  /**
   * Routes through the no-parent overload, so the returned root is never attached.
   */
  @NonNull
  public static ActivityBindmailboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindmailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params in the XML are not applied.
    return ViewDataBinding.<ActivityBindmailboxBinding>inflateInternal(inflater, R.layout.activity_bindmailbox, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static ActivityBindmailboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindmailboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_bindmailbox layout.
    return (ActivityBindmailboxBinding)bind(component, view, R.layout.activity_bindmailbox);
  }
}
