/*
 * Adds a view model to BaseSimpleBindingActivity. It is fetched from a ViewModelProvider scoped to
 * this activity, using the class that getViewModelClass names, and registered as an observer of
 * the activity's lifecycle.
 */
package cn.wandersnail.spptool.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import cn.wandersnail.internal.uicommon.BaseViewModel;

/**
 * A data-binding page with its view model, which observes the page's lifecycle.
 */
public abstract class BaseBindingActivity<VM extends BaseViewModel, B extends ViewDataBinding>
        extends BaseSimpleBindingActivity<B> implements BindingPage<VM> {
    private VM viewModel;

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        getLifecycle().addObserver(viewModel);
        // The view model exists before super.onCreate inflates the layout, so it is ready from
        // that point on; getViewModel returns null before onCreate.
        super.onCreate(savedInstanceState);
    }
}
