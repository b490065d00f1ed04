/*
 * Exposes the three text views of the recommend_universal_dialog layout, with static factories
 * that inflate that layout or bind an existing view to it. There are no bindable variables. Every
 * factory passes R.layout.recommend_universal_dialog to ViewDataBinding, and the subclass the
 * library builds fills titleText, detailText and ignoreText through the protected constructor.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public abstract class RecommendUniversalDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final AppCompatTextView ignoreText;

    /**
     * All three views share one type and are taken by position. Passing them in another order
     * would compile but give the fields the wrong text views.
     */
    protected RecommendUniversalDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, AppCompatTextView detailText, AppCompatTextView ignoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.detailText = detailText;
        this.ignoreText = ignoreText;
    }

    @NonNull
    public static RecommendUniversalDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecommendUniversalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendUniversalDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches this call. root and attachToRoot behave as they do in
        // LayoutInflater.inflate.
        return ViewDataBinding.<RecommendUniversalDialogBinding>inflateInternal(inflater, R.layout.recommend_universal_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RecommendUniversalDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecommendUniversalDialogBinding>inflateInternal(inflater, R.layout.recommend_universal_dialog, null, false, component);
    }

    /**
     * Expects a view that is the root of an already inflated recommend_universal_dialog layout.
     */
    public static RecommendUniversalDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecommendUniversalDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecommendUniversalDialogBinding)bind(component, view, R.layout.recommend_universal_dialog);
    }
}
