/*
 * Typed handle on the scan filter dialog layout: it exposes the RSSI seek bar and its text view
 * and holds a ScanViewModel as the bindable variable. The static inflate and bind overloads build
 * an instance from R.layout.scan_filter_dialog2. The subclass fills the other widgets from the
 * view model's filter and writes user edits back to it.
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
import cn.wandersnail.spptool.ui.standard.main.ScanViewModel;

public abstract class ScanFilterDialog2Binding extends ViewDataBinding {
  /**
   * Written through the subclass's setViewModel, which flags and schedules a rebind; writing the
   * field directly leaves the views stale.
   */
  @Bindable
  protected ScanViewModel viewModel;

  /**
   * No expression is bound to this seek bar or its label, so the caller drives both directly.
   */
  @NonNull
  public final SeekBar rssiSeekBar;

  @NonNull
  public final AppCompatTextView rssiTextView;

  protected ScanFilterDialog2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar rssiSeekBar, AppCompatTextView rssiTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rssiSeekBar = rssiSeekBar;
    this.rssiTextView = rssiTextView;
  }

  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScanFilterDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so no per-call adapter override is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanFilterDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanFilterDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanFilterDialog2Binding>inflateInternal(inflater, R.layout.scan_filter_dialog2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScanFilterDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent; the caller adds the returned root itself.
    return ViewDataBinding.<ScanFilterDialog2Binding>inflateInternal(inflater, R.layout.scan_filter_dialog2, null, false, component);
  }

  public static ScanFilterDialog2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanFilterDialog2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the view to this binding class; the cast relies on the view coming from
    // scan_filter_dialog2.
    return (ScanFilterDialog2Binding)bind(component, view, R.layout.scan_filter_dialog2);
  }
}
