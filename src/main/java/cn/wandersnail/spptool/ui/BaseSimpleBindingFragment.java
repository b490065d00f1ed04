/*
 * Base of data-binding fragments. onCreateView inflates getLayoutId() into a binding whose root
 * becomes the fragment's view, and setOnViewCreateCallback lets other code run once that view
 * exists. isBindingInflated tells whether getBinding can be used yet.
 */
package cn.wandersnail.spptool.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A fragment whose view is a data-binding layout.
 */
public abstract class BaseSimpleBindingFragment<B extends ViewDataBinding> extends BaseFragment {
    private B binding;
    @Nullable
    private Runnable onViewCreateCallback;

    @LayoutRes
    public abstract int getLayoutId();

    public B getBinding() {
        return binding;
    }

    public boolean isBindingInflated() {
        return binding != null;
    }

    /**
     * Runs once this fragment's view exists (at once, if it does already).
     */
    public void setOnViewCreateCallback(@NonNull Runnable callback) {
        onViewCreateCallback = callback;
        // The callback is also kept, so it runs again on every later onViewCreated, for example
        // after the view is recreated.
        if (getView() != null) callback.run();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onViewCreateCallback != null) onViewCreateCallback.run();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The view's lifecycle owner, rather than the fragment's, stops LiveData updates once the
        // view is destroyed while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
