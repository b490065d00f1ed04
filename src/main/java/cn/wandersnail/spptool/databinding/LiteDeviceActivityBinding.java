/*
 * Declares typed references to the views of the lite_device_activity layout and a bindable
 * DeviceViewModel slot, plus static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.lite_device_activity, and the library builds the concrete subclass. That subclass hands
 * the views to the protected constructor and implements setViewModel. Once construction ends the
 * view fields are fixed, and mViewModel is the only mutable state.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class LiteDeviceActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RoundButton roundButton;
    @NonNull
    public final AppCompatCheckBox checkBoxFirst;
    @NonNull
    public final AppCompatCheckBox checkBoxSecond;
    @NonNull
    public final View spacerView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ClearEditText clearEditTextFirst;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ClearEditText clearEditTextSecond;
    @NonNull
    public final ClearEditText clearEditTextThird;
    @NonNull
    public final AppCompatImageView imageViewFirst;
    @NonNull
    public final AppCompatImageView imageViewSecond;
    @NonNull
    public final ConstraintLayout constraintLayoutFirst;
    @NonNull
    public final ConstraintLayout constraintLayoutSecond;
    @NonNull
    public final LinearLayout linearLayoutFirst;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final LinearLayout linearLayoutSecond;
    @NonNull
    public final ListView listView;
    @NonNull
    public final View dividerFirst;
    @NonNull
    public final View dividerSecond;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView textViewFirst;
    @NonNull
    public final AppCompatTextView textViewSecond;
    @NonNull
    public final AppCompatTextView textViewThird;
    @NonNull
    public final AppCompatTextView textViewFourth;
    @NonNull
    public final RoundTextView roundTextViewFirst;
    @NonNull
    public final AppCompatTextView textViewFifth;
    @NonNull
    public final RoundTextView roundTextViewSecond;
    @NonNull
    public final AppCompatImageView imageViewThird;
    @Bindable
    protected DeviceViewModel mViewModel;

    /**
     * The views arrive in a fixed positional order and are stored one by one, so callers must keep
     * that order exactly. Several parameters share a type (three ClearEditText, three
     * AppCompatImageView, five AppCompatTextView), so swapping two of them would compile but wire
     * the wrong widget. The first three arguments go straight to ViewDataBinding, where
     * _localFieldCount sizes the table of observed fields.
     */
    protected LiteDeviceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RoundButton roundButton, AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond, View spacerView, Guideline guideline, ClearEditText clearEditTextFirst, EditText editText, ClearEditText clearEditTextSecond, ClearEditText clearEditTextThird, AppCompatImageView imageViewFirst, AppCompatImageView imageViewSecond, ConstraintLayout constraintLayoutFirst, ConstraintLayout constraintLayoutSecond, LinearLayout linearLayoutFirst, FrameLayout frameLayout, RelativeLayout relativeLayout, LinearLayout linearLayoutSecond, ListView listView, View dividerFirst, View dividerSecond, Toolbar toolbar, AppCompatTextView textViewFirst, AppCompatTextView textViewSecond, AppCompatTextView textViewThird, AppCompatTextView textViewFourth, RoundTextView roundTextViewFirst, AppCompatTextView textViewFifth, RoundTextView roundTextViewSecond, AppCompatImageView imageViewThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.roundButton = roundButton;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.spacerView = spacerView;
        this.guideline = guideline;
        this.clearEditTextFirst = clearEditTextFirst;
        this.editText = editText;
        this.clearEditTextSecond = clearEditTextSecond;
        this.clearEditTextThird = clearEditTextThird;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.constraintLayoutFirst = constraintLayoutFirst;
        this.constraintLayoutSecond = constraintLayoutSecond;
        this.linearLayoutFirst = linearLayoutFirst;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.linearLayoutSecond = linearLayoutSecond;
        this.listView = listView;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.toolbar = toolbar;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
        this.roundTextViewFirst = roundTextViewFirst;
        this.textViewFifth = textViewFifth;
        this.roundTextViewSecond = roundTextViewSecond;
        this.imageViewThird = imageViewThird;
    }

    /**
     * Has no body here; the concrete binding decides how the model is stored and when the views
     * refresh. Null is an allowed argument.
     */
    public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

    @Nullable
    public DeviceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true and a non-null root, the
     * inflated hierarchy is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static LiteDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the new root view gets no layout parameters from a container
     * and is not attached anywhere. The caller must add it to a parent or set it as content.
     */
    @NonNull
    public static LiteDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiteDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflating overload ends here. inflateInternal inflates
        // R.layout.lite_device_activity and returns the binding made for it, and component is
        // forwarded to that binding.
        return ViewDataBinding.<LiteDeviceActivityBinding>inflateInternal(inflater, R.layout.lite_device_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LiteDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with a null parent and attachToRoot false.
        return ViewDataBinding.<LiteDeviceActivityBinding>inflateInternal(inflater, R.layout.lite_device_activity, null, false, component);
    }

    public static LiteDeviceActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiteDeviceActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The library finds the binding by R.layout.lite_device_activity and the result is cast to
        // this type. The view passed in must be the root of that layout.
        return (LiteDeviceActivityBinding)bind(component, view, R.layout.lite_device_activity);
    }
}
