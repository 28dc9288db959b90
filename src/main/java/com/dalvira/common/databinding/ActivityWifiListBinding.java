/*
 * Declares the binding type for the activity_wifi_list layout, with its ListView and two TextViews
 * as final fields and a DeviceViewModel reference. Callers get an instance through the static
 * inflate and bind methods, which all pass R.layout.activity_wifi_list to ViewDataBinding. The
 * concrete subclass hands the views in through the protected constructor and implements
 * setViewModel. The overloads that take no component fall through to the @Deprecated ones, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.DeviceViewModel;

public abstract class ActivityWifiListBinding extends ViewDataBinding {
    @NonNull
    public final TextView cantfind;
    @NonNull
    public final ListView listWiFi;
    @NonNull
    public final TextView tvcalclewifi;
    /**
     * It is written by the subclass's setViewModel and read back unchanged by getViewModel, and it
     * is null until a view model is set.
     */
    @Bindable
    protected DeviceViewModel mViewModel;

    /**
     * The views arrive already found and cast by the caller. _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected ActivityWifiListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cantfind,
            ListView listWiFi, TextView tvcalclewifi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cantfind = cantfind;
        this.listWiFi = listWiFi;
        this.tvcalclewifi = tvcalclewifi;
    }

    public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

    @Nullable
    public DeviceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ActivityWifiListBinding)ViewDataBinding.<ActivityWifiListBinding>inflateInternal(inflater, R.layout.activity_wifi_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so no parent layout params are applied and the
        // view stays detached.
        return (ActivityWifiListBinding)ViewDataBinding.<ActivityWifiListBinding>inflateInternal(inflater, R.layout.activity_wifi_list, null, false, component);
    }

    public static ActivityWifiListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWifiListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for a view that was already
        // inflated from activity_wifi_list.
        return (ActivityWifiListBinding)bind(component, view, R.layout.activity_wifi_list);
    }
}
