/*
 * Abstract data-binding class for the devices_fragment layout: it holds non-null references to
 * nine views of that layout and a @Bindable DevicesViewModel, and leaves setViewModel to a
 * concrete subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.devices_fragment, and
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.main.DevicesViewModel;
import cn.wandersnail.widget.RoundImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DevicesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerAdContainer;
    @NonNull
    public final RoundImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivPlus;
    @NonNull
    public final AppCompatImageView quickConnectView;
    @NonNull
    public final FrameLayout layoutAvatar;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final View mineMenuView;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Read through getViewModel; it stays null until setViewModel assigns it.
     */
    @Bindable
    protected DevicesViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
     * view arguments are stored as given.
     */
    protected DevicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout bannerAdContainer, RoundImageView ivAvatar, AppCompatImageView ivPlus,
        AppCompatImageView quickConnectView, FrameLayout layoutAvatar,
        MagicIndicator magicIndicator, View mineMenuView, AppCompatTextView tvTitle,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAdContainer = bannerAdContainer;
        this.ivAvatar = ivAvatar;
        this.ivPlus = ivPlus;
        this.quickConnectView = quickConnectView;
        this.layoutAvatar = layoutAvatar;
        this.magicIndicator = magicIndicator;
        this.mineMenuView = mineMenuView;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root, attachToRoot decides whether the inflated view is added to it; the
        // type argument fixes the returned binding type.
        return ViewDataBinding.<DevicesFragmentBinding>inflateInternal(inflater, R.layout.devices_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so no parent layout params are applied to the inflated
        // root.
        return ViewDataBinding.<DevicesFragmentBinding>inflateInternal(inflater, R.layout.devices_fragment, null, false, component);
    }

    public static DevicesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a devices_fragment layout bound to this class.
        return (DevicesFragmentBinding)bind(component, view, R.layout.devices_fragment);
    }

    @Nullable
    public DevicesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation stores the model and requests a rebind, so the views follow the new model.
     */
    public abstract void setViewModel(@Nullable DevicesViewModel viewModel);
}
