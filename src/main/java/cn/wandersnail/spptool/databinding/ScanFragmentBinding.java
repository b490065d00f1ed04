/*
 * Exposes the empty-state layout, list and PullRefreshLayout of the scan_fragment layout, with
 * static factories that inflate that layout or bind an existing view. There is no bindable
 * variable. All factories go through ViewDataBinding with R.layout.scan_fragment, and the
 * resulting subclass fills the fields through the protected constructor.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.listview.PullRefreshLayout;

public abstract class ScanFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final ListView listView;
    @NonNull
    public final PullRefreshLayout refreshLayout;

    /**
     * The views are stored by position. The three types differ, so arguments passed in the wrong
     * positions fail to compile.
     */
    protected ScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutEmpty, ListView listView, PullRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.scan_fragment and returns the binding built for it.
        return ViewDataBinding.<ScanFragmentBinding>inflateInternal(inflater, R.layout.scan_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScanFragmentBinding>inflateInternal(inflater, R.layout.scan_fragment, null, false, component);
    }

    public static ScanFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be the root of an inflated scan_fragment layout.
        return (ScanFragmentBinding)bind(component, view, R.layout.scan_fragment);
    }
}
