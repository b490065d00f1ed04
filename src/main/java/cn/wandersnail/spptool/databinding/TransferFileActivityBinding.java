/*
 * Abstract data binding for the transfer_file_activity layout: ten views are exposed as public
 * final fields, and one bindable variable, mViewModel, is updated only through the subclass's
 * setViewModel. The constructor stores the views that the subclass passes in positionally. inflate
 * overloads go through ViewDataBinding.inflateInternal with this layout id and bind overloads go
 * through ViewDataBinding.bind, each casting the result to this type. The forms without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.ui.standard.transfile.TransferFileViewModel;

public abstract class TransferFileActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final cn.wandersnail.widget.textview.RoundButton sendButton;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundButton chooseButton;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.EditText fileNameEdit;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sizeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView speedText;
    @androidx.databinding.Bindable
    protected TransferFileViewModel mViewModel;

    /**
     * Same-typed parameters, such as the two RoundButtons and the four AppCompatTextViews, are
     * matched only by position, so swapping them compiles but binds the wrong views.
     */
    protected TransferFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.wandersnail.widget.textview.RoundButton sendButton, cn.wandersnail.widget.textview.RoundButton chooseButton, android.widget.FrameLayout container, android.widget.EditText fileNameEdit, android.widget.ProgressBar progressBar, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView statusText, androidx.appcompat.widget.AppCompatTextView sizeText, androidx.appcompat.widget.AppCompatTextView speedText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.chooseButton = chooseButton;
        this.container = container;
        this.fileNameEdit = fileNameEdit;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.statusText = statusText;
        this.sizeText = sizeText;
        this.speedText = speedText;
    }
    /**
     * Abstract so the concrete binding controls how a new model reaches the views.
     */
    public abstract void setViewModel(@Nullable TransferFileViewModel viewModel);
    @Nullable
    public TransferFileViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static TransferFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TransferFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates transfer_file_activity into root according to attachToRoot; the cast holds only
        // if that layout maps to a subclass of this type.
        return (TransferFileActivityBinding)ViewDataBinding.inflateInternal(inflater, cn.wandersnail.spptool.R.layout.transfer_file_activity, root, attachToRoot, component);
    }
    @NonNull
    public static TransferFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TransferFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached and the caller must
        // add it to a hierarchy.
        return (TransferFileActivityBinding)ViewDataBinding.inflateInternal(inflater, cn.wandersnail.spptool.R.layout.transfer_file_activity, null, false, component);
    }
    public static TransferFileActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TransferFileActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a transfer_file_activity layout, since the result is cast
        // to this type.
        return (TransferFileActivityBinding)bind(component, view, cn.wandersnail.spptool.R.layout.transfer_file_activity);
    }
}
