/*
 * Exposes the drawer, list, swipe-refresh layout, side menu and toolbar of the scan_acitivty
 * layout, together with a bindable ScanViewModel. Static factories either inflate that layout or
 * bind an existing view. The concrete subclass passes the views into the protected constructor and
 * implements setViewModel, while getViewModel reads the protected viewModel field.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.lite.scan.ScanViewModel;

/**
 * Lite Scan界面
 */
public abstract class ScanAcitivtyBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout slideMenu;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected ScanViewModel viewModel;

    /**
     * The views are stored in the order given. All five have different types, so arguments passed
     * in the wrong positions would not compile.
     */
    protected ScanAcitivtyBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, ListView listView, SwipeRefreshLayout refreshLayout, FrameLayout slideMenu, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.slideMenu = slideMenu;
        this.toolbar = toolbar;
    }

    /**
     * ScanAcitivtyBindingImpl implements this: it stores the model in viewModel, marks it dirty
     * and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ScanViewModel viewModel);

    @Nullable
    public ScanViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ScanAcitivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScanAcitivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.scan_acitivty and returns the matching binding. The
        // other inflate overloads arrive here with the default component or a null parent.
        return ViewDataBinding.<ScanAcitivtyBinding>inflateInternal(inflater, R.layout.scan_acitivty, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ScanAcitivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScanAcitivtyBinding>inflateInternal(inflater, R.layout.scan_acitivty, null, false, component);
    }

    public static ScanAcitivtyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScanAcitivtyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated scan_acitivty layout. The library result is
        // cast to this type.
        return (ScanAcitivtyBinding)bind(component, view, R.layout.scan_acitivty);
    }
}
