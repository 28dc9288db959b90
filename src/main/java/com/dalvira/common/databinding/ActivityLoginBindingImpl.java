/*
 * Concrete binding for activity_login that keeps the two EditTexts in step with the view model's
 * userName and password ObservableFields in both directions and wires eyesopen's clicks to a
 * BindingCommand. Forward: setViewModel or a field change raises bits in mDirtyFlags,
 * requestRebind schedules executeBindings, and executeBindings re-registers the observed fields
 * and pushes their values through setText. Backward: TextWatchers attached on a full rebind call
 * the inverse listeners, which read the EditText and set the matching ObservableField. That
 * triggers another rebind, which setText ends because the content already matches. Dirty bits: 0x1
 * userName, 0x2 password, 0x4 viewModel, 0x8 full invalidation.
 */
package com.dalvira.common.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvira.common.BR;
import com.dalvira.common.R;

/**
 * The layout binds three expressions: loginusername text @={viewModel.userName}, loginpass text
 * @={viewModel.password} (both two-way) and eyesopen's click to
 * viewModel.passwordShowSwitchOnClickCommand.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout; the ids take slots 1 to 14 in layout order.
        sViewsWithIds.put(R.id.logincancle, 1);
        sViewsWithIds.put(R.id.loginusername, 2);
        sViewsWithIds.put(R.id.tvcountline, 3);
        sViewsWithIds.put(R.id.counttoast, 4);
        sViewsWithIds.put(R.id.loginpass, 5);
        sViewsWithIds.put(R.id.eyesopen, 6);
        sViewsWithIds.put(R.id.tvpassline, 7);
        sViewsWithIds.put(R.id.passtoast, 8);
        sViewsWithIds.put(R.id.toforgot, 9);
        sViewsWithIds.put(R.id.imgtoforgot, 10);
        sViewsWithIds.put(R.id.login, 11);
        sViewsWithIds.put(R.id.tosignup, 12);
        sViewsWithIds.put(R.id.otherlogin, 13);
        sViewsWithIds.put(R.id.otherloginfacebook, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginpassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in loginpass through its TextWatcher; it reads mViewModel at
        // call time, so a later setViewModel takes effect without re-attaching anything.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = getTextString(loginpass);
            // localize variables for thread safety
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel
            com.dalvira.common.view.login.LoginViewModel viewModel = mViewModel;

            // With a null model or a null password field, the typed text stays in the view but is
            // stored nowhere.
            if (viewModel != null) {
                viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the password listener, but for loginusername and viewModel.userName.
     */
    private androidx.databinding.InverseBindingListener loginusernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = getTextString(loginusername);
            // localize variables for thread safety
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel
            com.dalvira.common.view.login.LoginViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModelUserName = viewModel.userName;
                if (viewModelUserName != null) {
                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Each text view reports its edits to its inverse listener, the way the text adapter's watcher
    // does.
    private final TextWatcher loginpassandroidTextAttrWatcher = newTextAttrWatcher(loginpassandroidTextAttrChanged);
    /**
     * Each watcher is created once per binding, so setTextWatcher can remove that same instance
     * before re-adding it. They must stay after the listener fields, because initializers run in
     * textual order and an earlier watcher would capture a null listener.
     */
    private final TextWatcher loginusernameandroidTextAttrWatcher = newTextAttrWatcher(loginusernameandroidTextAttrChanged);

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus fourteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: viewModel.userName (0) and viewModel.password (1) are observed.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read, then setRootTag stores this binding on the
        // root so bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first executeBindings attaches the watchers and
        // reads all three model members.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x8 lies inside every mask in executeBindings (0xf,
                // 0xd, 0xe, 0xc and 0x8), so this one bit refreshes everything and also
                // re-attaches the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout includes no child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false, and a value that isn't a
        // LoginViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvira.common.view.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvira.common.view.login.LoginViewModel ViewModel) {
        // The model is stored before 0x4 is raised, so the next executeBindings reads the new one.
        // 0x4 lies in masks 0xd, 0xe and 0xc, so userName, password and the click command are all
        // re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings; setters that run before that pass share it, because their
        // bits are ORed together into mDirtyFlags.
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for userName, 1 for password;
        // any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // Only BR._all counts, which is the id ObservableField reports on set; returning true
        // tells the base class to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern for password, raising 0x2 so only the masks that contain it
                    // (0xe, 0xf) re-read and push the password.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelPasswordGet = null;
        com.dalvira.baselib.binding.command.BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelUserNameGet = null;
        com.dalvira.common.view.login.LoginViewModel viewModel = mViewModel;

        // 0xf covers every bit, so this block runs whenever anything is dirty; it only gathers
        // values, and the view updates follow after it.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means userName, viewModel or full invalidation. For example, a userName change
            // alone (0x1) enters here but not the password block (0xe), so only loginusername gets
            // setText.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // Runs even with null: passing null clears slot 0's listener, so a field from
                    // a replaced or removed model stops triggering rebinds.
                    updateRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // 0xe means password, viewModel or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    // As with slot 0, null drops the old password listener.
                    updateRegistration(1, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            // 0xc means viewModel or full invalidation. The command is a plain field, not
            // observed, so replacing it on the same model is picked up only by setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordShowSwitchOnClickCommand
                        viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            onClickCommand(this.eyesopen, viewModelPasswordShowSwitchOnClickCommand);
        }
        // With a null model, viewModelPasswordGet stays null and setText clears a non-empty field.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            setText(this.loginpass, viewModelPasswordGet);
        }
        // On a full pass the watchers are attached before loginusername's setText below. That
        // change fires the watcher and writes the text back to userName, and the resulting rebind
        // stops in setText because the content matches.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            setTextWatcher(this.loginpass, loginpassandroidTextAttrWatcher);
            setTextWatcher(this.loginusername, loginusernameandroidTextAttrWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            setText(this.loginusername, viewModelUserNameGet);
        }
    }

    // What the text and click binding adapters do for the three expressions above.

    /**
     * Sets the text only when it differs, so pushing back the value a user just typed leaves the
     * cursor alone.
     */
    private static void setText(TextView view, CharSequence text) {
        // Three early exits: the same object, null against an empty field, or equal content. For
        // example, pushing back "abc" into a field showing "abc" returns without touching the
        // view.
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }

    private static java.lang.String getTextString(TextView view) {
        // toString snapshots the current content, so the string stored in the model doesn't follow
        // later edits.
        return view.getText().toString();
    }

    private static void setTextWatcher(TextView view, TextWatcher watcher) {
        // Removing first means repeated full invalidations leave exactly one copy of the watcher
        // on the view; removing a watcher that isn't attached does nothing.
        view.removeTextChangedListener(watcher);
        view.addTextChangedListener(watcher);
    }

    private static TextWatcher newTextAttrWatcher(final androidx.databinding.InverseBindingListener textAttrChanged) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires after every change, including programmatic setText calls, not only user
                // typing.
                textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private static void onClickCommand(View view, final com.dalvira.baselib.binding.command.BindingCommand clickCommand) {
        if (clickCommand == null) {
            // A null command clears any previous listener, so clicks do nothing instead of running
            // a stale command.
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command runs with no argument on the thread that delivered the click.
                clickCommand.execute();
            }
        });
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
