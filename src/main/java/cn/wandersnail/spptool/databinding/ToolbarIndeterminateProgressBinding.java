/*
 * Wraps a layout whose root is a single ProgressBar: bind casts the given view, and inflate
 * inflates toolbar_indeterminate_progress, optionally adds it to the parent and binds it.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.wandersnail.spptool.R;

/**
 * A view binding for layouts when the root is a single View.
 */
public final class ToolbarIndeterminateProgressBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    private ToolbarIndeterminateProgressBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarIndeterminateProgressBinding bind(@NonNull View rootView) {
        // A null view would otherwise pass the cast and be stored as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a ProgressBar fails here with ClassCastException.
        return new ToolbarIndeterminateProgressBinding((ProgressBar) rootView);
    }

    @NonNull
    public static ToolbarIndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarIndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_indeterminate_progress, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
