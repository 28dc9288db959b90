/*
 * Carries nine view references for the activity_productlistadd layout as final public fields: two
 * Lottie animations, an image, a QMUI rounded linear layout and five text views. It also has a
 * DeviceViewModel slot that may be null. The static inflate and bind methods reach ViewDataBinding
 * with this layout's id, either with DataBindingUtil's default component or with one the caller
 * passes. The concrete subclass builds the instance from its mapped view array and implements
 * setViewModel.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class ActivityProductlistaddBinding extends ViewDataBinding {
  /**
   * animationLoad and animationView are separate Lottie views in this layout; callers must pick
   * the right field, since each maps to its own id.
   */
  @NonNull
  public final LottieAnimationView animationLoad;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgpreesback;

  /**
   * A QMUIRoundLinearLayout rather than a plain LinearLayout, so code that reads this field gets
   * the library's rounded container type.
   */
  @NonNull
  public final QMUIRoundLinearLayout llNFC;

  @NonNull
  public final TextView tvcanfinddivice;

  @NonNull
  public final TextView tvcrownfulstep1;

  @NonNull
  public final TextView tvcrownfulstep2;

  @NonNull
  public final TextView tvicemarksetp;

  @NonNull
  public final TextView tvpreesadd;

  /**
   * Protected so the subclass's setViewModel can assign it; getViewModel hands back whatever was
   * stored there last, or null.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * Nine views plus the three base arguments; the subclass must pass the views in exactly this
   * parameter order, which follows field names rather than slot numbers.
   */
  protected ActivityProductlistaddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationLoad, LottieAnimationView animationView,
      ImageView imgpreesback, QMUIRoundLinearLayout llNFC, TextView tvcanfinddivice,
      TextView tvcrownfulstep1, TextView tvcrownfulstep2, TextView tvicemarksetp,
      TextView tvpreesadd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationLoad = animationLoad;
    this.animationView = animationView;
    this.imgpreesback = imgpreesback;
    this.llNFC = llNFC;
    this.tvcanfinddivice = tvcanfinddivice;
    this.tvcrownfulstep1 = tvcrownfulstep1;
    this.tvcrownfulstep2 = tvcrownfulstep2;
    this.tvicemarksetp = tvicemarksetp;
    this.tvpreesadd = tvpreesadd;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProductlistaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductlistaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller is expected to add the returned root view itself; root is
    // still used for layout parameters.
    return (ActivityProductlistaddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_productlistadd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductlistaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductlistaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no root, so the inflated layout starts without parent layout parameters.
    return (ActivityProductlistaddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_productlistadd, null, false, component);
  }

  public static ActivityProductlistaddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductlistaddBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding resolves the binding for an already inflated view, and
    // this method casts it to this type.
    return (ActivityProductlistaddBinding)bind(component, view, R.layout.activity_productlistadd);
  }
}
