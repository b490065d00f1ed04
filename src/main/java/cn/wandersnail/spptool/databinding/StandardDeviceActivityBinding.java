/*
 * Abstract data binding for the standard_device_activity layout: it exposes each view of that
 * layout as a public final field and holds one bindable variable, devPage, whose updating is left
 * to the subclass through setDevPage. A subclass passes the views positionally to the constructor
 * here, which only stores them. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent(), and every factory result is cast to this type.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.ui.standard.dev.DevPage;

public abstract class StandardDeviceActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundButton roundButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox firstCheckBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox secondCheckBox;
    @NonNull
    public final android.view.View separatorView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.Space space;
    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    public final cn.wandersnail.widget.textview.ClearEditText firstEditText;
    /**
     * Unlike firstEditText, secondEditText and thirdEditText, this field is typed
     * AppCompatEditText, so code written against the ClearEditText type does not apply to it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editText;
    @NonNull
    public final cn.wandersnail.widget.textview.ClearEditText secondEditText;
    @NonNull
    public final cn.wandersnail.widget.textview.ClearEditText thirdEditText;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thirdImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fourthImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fifthImageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final android.widget.FrameLayout containerFrame;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout panelLayout;
    @NonNull
    public final android.widget.LinearLayout toolsLayout;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutWriteSettings;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View loadingView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView summaryText;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView actionTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView connectButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView menuImage;
    @androidx.databinding.Bindable
    protected DevPage devPage;

    /**
     * Parameters are matched by position, not by name, and several share a type, such as the
     * AppCompatTextView and AppCompatImageView groups. A call that swaps two of them compiles but
     * wires fields to the wrong views. _localFieldCount goes to the base class, which uses it for
     * its observed local fields.
     */
    protected StandardDeviceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar, cn.wandersnail.widget.textview.RoundButton roundButton, androidx.appcompat.widget.AppCompatCheckBox firstCheckBox, androidx.appcompat.widget.AppCompatCheckBox secondCheckBox, android.view.View separatorView, androidx.constraintlayout.widget.Guideline guideline, android.view.View dividerView, android.widget.Space space, android.widget.LinearLayout topLayout, cn.wandersnail.widget.textview.ClearEditText firstEditText, androidx.appcompat.widget.AppCompatEditText editText, cn.wandersnail.widget.textview.ClearEditText secondEditText, cn.wandersnail.widget.textview.ClearEditText thirdEditText, android.widget.LinearLayout bottomLayout, androidx.appcompat.widget.AppCompatImageView firstImageView, androidx.appcompat.widget.AppCompatImageView secondImageView, androidx.appcompat.widget.AppCompatImageView thirdImageView, androidx.appcompat.widget.AppCompatImageView fourthImageView, androidx.appcompat.widget.AppCompatImageView fifthImageView, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.constraintlayout.widget.ConstraintLayout headerLayout, android.widget.FrameLayout containerFrame, androidx.constraintlayout.widget.ConstraintLayout panelLayout, android.widget.LinearLayout toolsLayout, android.widget.FrameLayout frameLayout, android.widget.RelativeLayout relativeLayout, androidx.constraintlayout.widget.ConstraintLayout layoutWriteSettings, android.widget.ListView listView, android.view.View emptyView, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View loadingView, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView statusText, androidx.appcompat.widget.AppCompatTextView hintText, androidx.appcompat.widget.AppCompatTextView summaryText, cn.wandersnail.widget.textview.RoundTextView actionTextView, androidx.appcompat.widget.AppCompatTextView emptyText, cn.wandersnail.widget.textview.RoundTextView connectButton, androidx.appcompat.widget.AppCompatImageView menuImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.roundButton = roundButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.separatorView = separatorView;
        this.guideline = guideline;
        this.dividerView = dividerView;
        this.space = space;
        this.topLayout = topLayout;
        this.firstEditText = firstEditText;
        this.editText = editText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.bottomLayout = bottomLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.containerFrame = containerFrame;
        this.panelLayout = panelLayout;
        this.toolsLayout = toolsLayout;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.layoutWriteSettings = layoutWriteSettings;
        this.listView = listView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.actionTextView = actionTextView;
        this.emptyText = emptyText;
        this.connectButton = connectButton;
        this.menuImage = menuImage;
    }
    /**
     * Abstract so the concrete binding decides how a new page is stored and pushed to the views;
     * getDevPage only reads the devPage field.
     */
    public abstract void setDevPage(@Nullable DevPage devPage);
    @Nullable
    public DevPage getDevPage() {
        return devPage;
    }
    @NonNull
    public static StandardDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form that passes the default data binding component to the overload below,
        // which does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StandardDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates standard_device_activity into root according to attachToRoot
        // and binds it; the cast relies on that layout mapping to a subclass of this type.
        return (StandardDeviceActivityBinding)ViewDataBinding.inflateInternal(inflater, cn.wandersnail.spptool.R.layout.standard_device_activity, root, attachToRoot, component);
    }
    @NonNull
    public static StandardDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StandardDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached. The
        // caller must add getRoot() to a view hierarchy itself, and layout params from the root
        // element are not resolved against any parent.
        return (StandardDeviceActivityBinding)ViewDataBinding.inflateInternal(inflater, cn.wandersnail.spptool.R.layout.standard_device_activity, null, false, component);
    }
    public static StandardDeviceActivityBinding bind(@NonNull View view) {
        // Use this for a view that is already inflated; it passes the default component to the
        // overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StandardDeviceActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the given view as the root of standard_device_activity and casts the result to
        // this type, so the view should come from that layout.
        return (StandardDeviceActivityBinding)bind(component, view, cn.wandersnail.spptool.R.layout.standard_device_activity);
    }
}
