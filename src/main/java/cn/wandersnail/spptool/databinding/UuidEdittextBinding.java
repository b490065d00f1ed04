/*
 * Wraps a layout whose root is a single ClearEditText and which has no other bound views. Both
 * inflate overloads inflate the layout without attaching it and add it to the parent only when
 * asked. They then call bind, which rejects a null view and casts the root to ClearEditText.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.textview.ClearEditText;

public final class UuidEdittextBinding implements ViewBinding {
    @NonNull
    private final ClearEditText rootView;

    private UuidEdittextBinding(@NonNull ClearEditText rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ClearEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static UuidEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UuidEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the parent still supplies layout
        // parameters, and addView below attaches the view only when requested.
        View root = inflater.inflate(R.layout.uuid_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UuidEdittextBinding bind(@NonNull View rootView) {
        
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // A root view of any type other than ClearEditText fails this cast with a
        // ClassCastException.
        return new UuidEdittextBinding((ClearEditText) rootView);
    }
}
