/*
 * Fragment counterpart of BaseActivity. The binding is inflated in onCreateView, and the view
 * model, scoped to this fragment, is created and bound in onViewCreated, followed by the loading
 * observer and the subclass hooks. The observer is tied to the view's lifecycle, so it is
 * registered again and initData runs again each time the view is rebuilt, while initParam runs
 * once per fragment instance. The loading dialog belongs to the view and is dropped when the view
 * is destroyed.
 */
package com.dalvira.baselib.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalvira.baselib.http.CommonViewModel;
import com.dalvira.common.R;

/**
 * Fragment base, as BaseActivity: initParam in onCreate (before the view exists); the
 * data-bound layout in onCreateView; view model, loading-dialog observer, initData and
 * initViewObservable once the view is created.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends CommonViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reuses BaseActivity's lookup with BaseFragment as the stop class, so the VM type comes
        // from the class that extends BaseFragment directly.
        viewModel = (VM) createViewModel(this, BaseActivity.viewModelClass(getClass(), BaseFragment.class));
        binding.setVariable(initVariableId(), viewModel);
        registorUIChangeLiveDataCallBack(viewModel);
        initData();
        initViewObservable();
    }

    /**
     * A view model kept by the given fragment, made through its (Application) constructor.
     */
    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        // Scoped to the fragment, not its activity, so two fragments on one screen get separate
        // instances. requireActivity throws if the fragment is not attached.
        return new ViewModelProvider(fragment,
                ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.requireActivity().getApplication())).get(cls);
    }

    /**
     * Shows a loading dialog while the view model's requests ask for it.
     */
    public void registorUIChangeLiveDataCallBack(CommonViewModel commonViewModel) {
        // getViewLifecycleOwner removes the observer when the view is destroyed, so a rebuilt view
        // does not stack a second one.
        commonViewModel.getLoadingEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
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
        if (loadingDialog == null) {
            // Built with the current context; onDestroyView drops it, so a rebuilt view makes a
            // fresh one.
            loadingDialog = new Dialog(requireContext());
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.layout_loading);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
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

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * The layout variable the view model is bound to (BR.viewModel).
     */
    public abstract int initVariableId();

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        // Nulled so the next onViewCreated cycle creates a dialog for the new view rather than
        // reusing the old one.
        loadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called when the fragment itself is destroyed, not when only its view is; viewModel stays
        // null if no view was ever created.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }
}
