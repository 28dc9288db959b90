/*
 * Declares the binding type for the fragment_promotion layout, with a single ListView field and a
 * UserViewModel reference. Every static inflate and bind overload reaches ViewDataBinding with
 * R.layout.fragment_promotion, and those without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the ListView through the protected
 * constructor and implements setViewModel.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.UserViewModel;

public abstract class FragmentPromotionBinding extends ViewDataBinding {
    @NonNull
    public final ListView promotioninboxlist;
    /**
     * It is null until setViewModel runs in the subclass, and getViewModel returns it as stored.
     */
    @Bindable
    protected UserViewModel mViewModel;

    /**
     * The ListView is found and cast by the caller, and this constructor only stores it.
     */
    protected FragmentPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListView promotioninboxlist) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promotioninboxlist = promotioninboxlist;
    }

    public abstract void setViewModel(@Nullable UserViewModel viewModel);

    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (FragmentPromotionBinding)ViewDataBinding.<FragmentPromotionBinding>inflateInternal(inflater, R.layout.fragment_promotion, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attach false give a detached view with no parent layout params.
        return (FragmentPromotionBinding)ViewDataBinding.<FragmentPromotionBinding>inflateInternal(inflater, R.layout.fragment_promotion, null, false, component);
    }

    public static FragmentPromotionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPromotionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_promotion, since that layout id selects the binding
        // created for it.
        return (FragmentPromotionBinding)bind(component, view, R.layout.fragment_promotion);
    }
}
