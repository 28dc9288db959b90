/*
 * Base for data-bound screens. It applies the stored language to the screen's context, inflates
 * the layout the subclass names, and works out the view model class from the subclass's generic
 * declaration before binding it to the layout variable. Each request run by that view model flips
 * its loading event, and this class turns that into showing or dismissing one reused dialog.
 * Subclasses fill in the hooks, and the view model's onDestroy is called when the screen goes
 * away.
 */
package com.dalvira.baselib.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.baselib.utils.dalvira.LanguageUtil;
import com.dalvira.common.R;

import java.lang.reflect.ParameterizedType;

/**
 * Screen base: sets the data-bound layout, makes the view model named by the second type
 * argument and binds it, then runs initData and initViewObservable. Order in onCreate:
 * initParam, layout and view model, loading-dialog observer, initData, initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends CommonViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private Dialog loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate and before any resource is read, so every string and layout of the
        // screen comes out in the stored language.
        super.attachBaseContext(LanguageUtil.getInstance().attachLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        // Must come before the observer is registered, since it creates the view model the next
        // line observes; initData comes later so any request it starts finds the observer already
        // in place.
        initViewDataBinding(savedInstanceState);
        registorUIChangeLiveDataCallBack(viewModel);
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = (VM) createViewModel(this, viewModelClass(getClass(), BaseActivity.class));
        binding.setVariable(initVariableId(), viewModel);
    }

    /**
     * The VM type argument given where cls's line of classes extends base (BaseActivity or
     * BaseFragment).
     */
    static Class<? extends CommonViewModel> viewModelClass(Class<?> cls, Class<?> base) {
        // Walks up only as far as the class directly below base. For B extends A and A extends
        // BaseActivity<ABinding, AViewModel>, it stops at A and returns AViewModel. cls must have
        // base among its superclasses, or the walk runs past Object and fails on null.
        while (cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        // Index 1 is VM and index 0 is the binding. The argument must be a concrete class written
        // at that level; a type variable there is not a Class, and the cast throws.
        Class<?> vm = (Class<?>) ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[1];
        return vm.asSubclass(CommonViewModel.class);
    }

    /**
     * A view model kept by the given activity, made through its (Application) constructor.
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // The provider keeps one instance per activity and class, so after a rotation the new
        // screen gets the same view model back instead of a new one.
        return new ViewModelProvider(activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(cls);
    }

    /**
     * Shows this screen's loading dialog while the view model's requests ask for it.
     */
    public void registorUIChangeLiveDataCallBack(CommonViewModel commonViewModel) {
        commonViewModel.getLoadingEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (Boolean.TRUE.equals(show)) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void showLoadingDialog() {
        // Built once on first use and reused for every later request of this screen.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.layout_loading);
            loadingDialog.setCancelable(false);
        }
        // A dialog that is already showing is not shown again, and a finishing screen gets no
        // dialog.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void initParam() {
    }

    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * The layout variable the view model is bound to (BR.viewModel).
     */
    public abstract int initVariableId();

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window goes away with the screen.
        dismissLoadingDialog();
        super.onDestroy();
        // Runs on every destroy, including a rotation, where the provider keeps the same view
        // model for the new screen.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }
}
