/*
 * Declares the binding type for the fragment_deviceinbox layout, with a ListView and a
 * RelativeLayout as final fields and a UserViewModel reference. The static inflate and bind
 * overloads all lead to ViewDataBinding with R.layout.fragment_deviceinbox; those without a
 * component pass DataBindingUtil.getDefaultComponent(). A concrete subclass passes the found views
 * into the protected constructor and implements setViewModel.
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

import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.UserViewModel;

public abstract class FragmentDeviceinboxBinding extends ViewDataBinding {
    @NonNull
    public final ListView deviceinboxlist;
    @NonNull
    public final RelativeLayout rynollinbox;
    /**
     * It stays null until setViewModel is called, and getViewModel returns it as stored.
     */
    @Bindable
    protected UserViewModel mViewModel;

    /**
     * The two views must be passed in this order, deviceinboxlist first, since the fields are
     * assigned by position.
     */
    protected FragmentDeviceinboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListView deviceinboxlist, RelativeLayout rynollinbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceinboxlist = deviceinboxlist;
        this.rynollinbox = rynollinbox;
    }

    public abstract void setViewModel(@Nullable UserViewModel viewModel);

    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDeviceinboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the new layout is added as a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDeviceinboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (FragmentDeviceinboxBinding)ViewDataBinding.<FragmentDeviceinboxBinding>inflateInternal(inflater, R.layout.fragment_deviceinbox, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeviceinboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDeviceinboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns a detached view with no parent layout params
        // applied.
        return (FragmentDeviceinboxBinding)ViewDataBinding.<FragmentDeviceinboxBinding>inflateInternal(inflater, R.layout.fragment_deviceinbox, null, false, component);
    }

    public static FragmentDeviceinboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceinboxBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already have been inflated from fragment_deviceinbox, since the layout id
        // picks the binding the library builds for it.
        return (FragmentDeviceinboxBinding)bind(component, view, R.layout.fragment_deviceinbox);
    }
}
