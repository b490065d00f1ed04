/*
 * Declares the view holder for the offline_main_activity layout: references to the app bar,
 * toolbar, two round buttons, a guideline, a list, a settings container and a "no connection"
 * text, plus the OfflineMainViewModel being bound. Static inflate and bind methods create the
 * binding for that layout. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated ones that take it. setViewModel is left abstract for the
 * implementing class, which reacts to the view model's data.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.ui.offline.OfflineMainViewModel;

/**
 * Every view field is final and filled once by the constructor, in the order of its parameters.
 */
public abstract class OfflineMainActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundButton btnScan;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundButton btnSearch;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout settingsContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoConn;
    @Bindable
    protected OfflineMainViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected OfflineMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar,
        cn.wandersnail.widget.textview.RoundButton btnScan,
        cn.wandersnail.widget.textview.RoundButton btnSearch,
        androidx.constraintlayout.widget.Guideline guideline,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.FrameLayout settingsContainer, androidx.appcompat.widget.Toolbar toolbar,
        androidx.appcompat.widget.AppCompatTextView tvNoConn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnScan = btnScan;
        this.btnSearch = btnSearch;
        this.guideline = guideline;
        this.recyclerView = recyclerView;
        this.settingsContainer = settingsContainer;
        this.toolbar = toolbar;
        this.tvNoConn = tvNoConn;
    }
    /**
     * Implementations store the view model and schedule a refresh of the views that depend on it.
     */
    public abstract void setViewModel(@Nullable OfflineMainViewModel viewModel);
    @Nullable
    public OfflineMainViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates a fresh offline_main_activity tree under root, attaching it only when attachToRoot
     * is true.
     */
    @NonNull
    public static OfflineMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OfflineMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an offline_main_activity layout, otherwise the cast on the
     * result fails.
     */
    public static OfflineMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is taken as Object and may be null; it is passed unchanged to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static OfflineMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OfflineMainActivityBinding>inflateInternal(inflater, cn.wandersnail.spptool.R.layout.offline_main_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static OfflineMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OfflineMainActivityBinding>inflateInternal(inflater, cn.wandersnail.spptool.R.layout.offline_main_activity, null, false, component);
    }
    /**
     * Uses the three-argument bind of ViewDataBinding with the layout id and casts the result to
     * this type.
     */
    @Deprecated
    public static OfflineMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (OfflineMainActivityBinding)bind(component, view, cn.wandersnail.spptool.R.layout.offline_main_activity);
    }
}
