/*
 * Declares the binding for a scan-result row. It exposes five views found by id as public fields,
 * holds two bindable variables (a BTDevice and a scan view model) whose setters a subclass
 * supplies, and offers static factories that inflate or bind the row layout. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated
 * Object-typed forms. Those forms pass R.layout.scan_result_item to the library and cast the
 * result to this type.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.entity.BTDevice;
import cn.wandersnail.spptool.ui.common.BaseScanViewModel;
import cn.wandersnail.widget.textview.RoundButton;

/**
 * ScanResultItemBindingImpl supplies the two setters and writes the bound views; callers can work
 * through this abstract type.
 */
public abstract class ScanResultItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnConnect;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivIconContainer;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Returned by getDevice and assigned only by subclass setters. In the shown subclass, setDevice
   * also schedules a rebind.
   */
  @Bindable
  protected BTDevice mDevice;

  /**
   * Returned by getViewModel. The shown subclass only stores it; no bound view reads it.
   */
  @Bindable
  protected BaseScanViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the shown subclass
   * passes 0 because the row observes nothing.
   */
  protected ScanResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnConnect, AppCompatImageView ivIcon, AppCompatImageView ivIconContainer,
      FrameLayout layoutIcon, LinearLayout layoutInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.ivIcon = ivIcon;
    this.ivIconContainer = ivIconContainer;
    this.layoutIcon = layoutIcon;
    this.layoutInfo = layoutInfo;
  }

  public abstract void setDevice(@Nullable BTDevice device);

  @Nullable
  public BTDevice getDevice() {
    return mDevice;
  }

  public abstract void setViewModel(@Nullable BaseScanViewModel viewModel);

  @Nullable
  public BaseScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ScanResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the row is not added to any view group.
   */
  @NonNull
  public static ScanResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ScanResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ScanResultItemBinding) ViewDataBinding.<ScanResultItemBinding>inflateInternal(inflater, R.layout.scan_result_item, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ScanResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ScanResultItemBinding) ViewDataBinding.<ScanResultItemBinding>inflateInternal(inflater, R.layout.scan_result_item, null, false, bindingComponent);
  }

  /**
   * Wraps an existing, already inflated view instead of creating one, using the default binding
   * component.
   */
  public static ScanResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ScanResultItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ScanResultItemBinding)bind(bindingComponent, view, R.layout.scan_result_item);
  }
}
