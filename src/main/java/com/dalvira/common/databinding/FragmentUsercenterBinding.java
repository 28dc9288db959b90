/*
 * Declares the binding type for the fragment_usercenter layout, holding seventeen views from it as
 * final fields plus a UserViewModel reference. Most of the fields are LinearLayouts, along with a
 * CircleImageView, a TitleBar, a ScrollView, a RelativeLayout and two TextViews. The static
 * inflate and bind overloads all pass R.layout.fragment_usercenter to ViewDataBinding; those
 * without a component supply DataBindingUtil.getDefaultComponent(). A concrete subclass finds the
 * views, passes them into the protected constructor in a fixed order and implements setViewModel.
 */
package com.dalvira.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.R;
import com.dalvira.common.net.viewmodel.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUsercenterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lyRequestafeature;
    @NonNull
    public final LinearLayout lyabout;
    @NonNull
    public final LinearLayout lybaoxiu;
    @NonNull
    public final LinearLayout lydeviceshuoming;
    @NonNull
    public final LinearLayout lyfeedback;
    @NonNull
    public final LinearLayout lyinbox;
    @NonNull
    public final LinearLayout lylegalp;
    @NonNull
    public final LinearLayout lyseting;
    @NonNull
    public final LinearLayout lythirdsevices;
    @NonNull
    public final LinearLayout lyuserall;
    /**
     * This is the image view type from the de.hdodenhof circleimageview library.
     */
    @NonNull
    public final CircleImageView photouser;
    @NonNull
    public final RelativeLayout ryoutlogin;
    @NonNull
    public final ScrollView scruser;
    @NonNull
    public final TitleBar titlebar;
    @NonNull
    public final TextView tvyuandian;
    @NonNull
    public final LinearLayout userchange;
    @NonNull
    public final TextView userniakname;
    /**
     * It is null until the subclass's setViewModel stores a value, and getViewModel returns it as
     * stored.
     */
    @Bindable
    protected UserViewModel mViewModel;

    /**
     * The parameters follow the ASCII order of the field names, so lyRequestafeature comes before
     * lyabout because uppercase sorts first. Ten of the parameters are LinearLayout, so a caller
     * that swaps two of them still compiles but assigns the wrong views; keep the order in step
     * with the calling subclass.
     */
    protected FragmentUsercenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout lyRequestafeature, LinearLayout lyabout, LinearLayout lybaoxiu,
            LinearLayout lydeviceshuoming, LinearLayout lyfeedback, LinearLayout lyinbox, LinearLayout lylegalp,
            LinearLayout lyseting, LinearLayout lythirdsevices, LinearLayout lyuserall, CircleImageView photouser,
            RelativeLayout ryoutlogin, ScrollView scruser, TitleBar titlebar, TextView tvyuandian,
            LinearLayout userchange, TextView userniakname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lyRequestafeature = lyRequestafeature;
        this.lyabout = lyabout;
        this.lybaoxiu = lybaoxiu;
        this.lydeviceshuoming = lydeviceshuoming;
        this.lyfeedback = lyfeedback;
        this.lyinbox = lyinbox;
        this.lylegalp = lylegalp;
        this.lyseting = lyseting;
        this.lythirdsevices = lythirdsevices;
        this.lyuserall = lyuserall;
        this.photouser = photouser;
        this.ryoutlogin = ryoutlogin;
        this.scruser = scruser;
        this.titlebar = titlebar;
        this.tvyuandian = tvyuandian;
        this.userchange = userchange;
        this.userniakname = userniakname;
    }

    public abstract void setViewModel(@Nullable UserViewModel viewModel);

    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added as a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Passing an explicit component lets the caller choose the DataBindingComponent, while the
        // overloads above pass the default.
        return (FragmentUsercenterBinding)ViewDataBinding.<FragmentUsercenterBinding>inflateInternal(inflater, R.layout.fragment_usercenter, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns a detached view with no parent layout params
        // applied.
        return (FragmentUsercenterBinding)ViewDataBinding.<FragmentUsercenterBinding>inflateInternal(inflater, R.layout.fragment_usercenter, null, false, component);
    }

    public static FragmentUsercenterBinding bind(@NonNull View view) {
        // This binds a view that was already inflated, and it uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUsercenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fragment_usercenter, since the layout id selects
        // the binding the library builds for it.
        return (FragmentUsercenterBinding)bind(component, view, R.layout.fragment_usercenter);
    }
}
