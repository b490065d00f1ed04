/*
 * Typed handle on the first scan filter dialog layout: it exposes a seek bar and a text view and
 * holds a BaseScanViewModel as its bindable variable. The static inflate and bind overloads build
 * an instance from R.layout.scan_filter_dialog. setViewModel is abstract, so the instance these
 * factories return decides how the variable reaches the views.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.common.BaseScanViewModel;

/**
 * The variable type here is BaseScanViewModel, so any subclass of it can be bound to this layout.
 */
public abstract class ScanFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Outside subclasses, only setViewModel can change this field; getViewModel returns the value
   * last stored.
   */
  @Bindable
  protected BaseScanViewModel viewModel;

  protected ScanFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable BaseScanViewModel viewModel);

  @Nullable
  public BaseScanViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScanFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As in the other overloads without an explicit component, the default component supplies any
    // binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanFilterDialogBinding>inflateInternal(inflater, R.layout.scan_filter_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScanFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must place the returned root.
    return ViewDataBinding.<ScanFilterDialogBinding>inflateInternal(inflater, R.layout.scan_filter_dialog, null, false, component);
  }

  public static ScanFilterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanFilterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding class to create for this view; the
    // cast assumes the view came from scan_filter_dialog.
    return (ScanFilterDialogBinding)bind(component, view, R.layout.scan_filter_dialog);
  }
}
