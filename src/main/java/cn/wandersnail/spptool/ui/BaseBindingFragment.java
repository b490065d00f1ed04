/*
 * Adds a view model to BaseSimpleBindingFragment. It is obtained from a ViewModelProvider scoped
 * to this fragment for the class that getViewModelClass names, and added as an observer of the
 * fragment's lifecycle rather than its view's.
 */
package cn.wandersnail.spptool.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import cn.wandersnail.internal.uicommon.BaseViewModel;

/**
 * A data-binding fragment with its view model, which observes the fragment's lifecycle.
 */
public abstract class BaseBindingFragment<VM extends BaseViewModel, B extends ViewDataBinding>
        extends BaseSimpleBindingFragment<B> implements BindingPage<VM> {
    private VM viewModel;

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        getLifecycle().addObserver(viewModel);
        // onCreate runs before onCreateView, so the view model is ready by the time the binding is
        // inflated.
        super.onCreate(savedInstanceState);
    }
}
