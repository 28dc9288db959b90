/*
 * Exposes the five views of the activity_nfc_hint layout (a Lottie animation, an image and three
 * text views) as final public fields, alongside a DeviceViewModel that may be null. Callers get an
 * instance either by inflating the layout or by binding a view inflated earlier. The overloads
 * without a component fall through to deprecated ones that use an explicit component and hardwire
 * R.layout.activity_nfc_hint. Storing the model is left to the subclass's setViewModel.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public abstract class ActivityNfcHintBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgpreesback;

  @NonNull
  public final TextView tvDebugView;

  @NonNull
  public final TextView tvErrView;

  @NonNull
  public final TextView tvicemarksetp;

  /**
   * Remains null until the subclass stores a model, and getViewModel returns that reference
   * unchanged.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The constructor parameters are ordered by field name, not by layout position, so the subclass
   * reads array slots 3, 1, 5, 4 and 2 in that order.
   */
  protected ActivityNfcHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ImageView imgpreesback, TextView tvDebugView,
      TextView tvErrView, TextView tvicemarksetp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.imgpreesback = imgpreesback;
    this.tvDebugView = tvDebugView;
    this.tvErrView = tvErrView;
    this.tvicemarksetp = tvicemarksetp;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNfcHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller chooses whether the inflated tree joins root; passing null for root means no
    // parent layout parameters are applied.
    return (ActivityNfcHintBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nfc_hint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNfcHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attachToRoot form with a null root and false, so the tree is returned detached.
    return (ActivityNfcHintBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nfc_hint, null, false, component);
  }

  public static ActivityNfcHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNfcHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the given view having been inflated from activity_nfc_hint.
    return (ActivityNfcHintBinding)bind(component, view, R.layout.activity_nfc_hint);
  }
}
