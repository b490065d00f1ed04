/*
 * Declares the binding for the basic_scan_dev_activity layout. It exposes five of its views as
 * public fields plus a BasicScanDevViewModel variable. The static inflate and bind methods fill in
 * DataBindingUtil's default component and pass the layout id to ViewDataBinding.inflateInternal or
 * to bind, which creates the concrete subclass. setViewModel is left to that subclass, which
 * stores the model in mViewModel and schedules a rebind.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.basic.BasicScanDevViewModel;

public abstract class BasicScanDevActivityBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final ListView listView;
    @NonNull
    public final cn.wandersnail.widget.listview.PullRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reqPermissionText;
    /**
     * Held here so getViewModel can return it. Only setViewModel in the subclass assigns it.
     */
    @Bindable
    protected BasicScanDevViewModel mViewModel;

    /**
     * The layout's lv and tvReqPermission views are stored under the field names listView and
     * reqPermissionText.
     */
    protected BasicScanDevActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutEmpty, ListView lv, cn.wandersnail.widget.listview.PullRefreshLayout refreshLayout, Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView tvReqPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.listView = lv;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.reqPermissionText = tvReqPermission;
    }

    public abstract void setViewModel(@Nullable BasicScanDevViewModel viewModel);

    @Nullable
    public BasicScanDevViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates basic_scan_dev_activity with the default component. With attachToRoot false, root
     * is used only for layout parameters.
     */
    @NonNull
    public static BasicScanDevActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasicScanDevActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already-inflated view of this layout, casting the result of bind to this type.
     */
    public static BasicScanDevActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit binding component. The non-deprecated methods
     * above pass DataBindingUtil's default.
     */
    @Deprecated
    @NonNull
    public static BasicScanDevActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BasicScanDevActivityBinding>inflateInternal(inflater, R.layout.basic_scan_dev_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BasicScanDevActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BasicScanDevActivityBinding>inflateInternal(inflater, R.layout.basic_scan_dev_activity, null, false, component);
    }

    @Deprecated
    public static BasicScanDevActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (BasicScanDevActivityBinding)bind(component, view, R.layout.basic_scan_dev_activity);
    }
}
