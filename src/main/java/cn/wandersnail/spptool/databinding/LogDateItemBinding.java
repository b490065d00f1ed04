/*
 * Declares the typed handle for the log_date_item layout. It exposes one image view as a final
 * field and two bindable values, a LogMgrViewModel and a date string; a subclass supplies the
 * setters that turn those values into view updates. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.log_date_item. The bind overloads wrap a view
 * already inflated from that layout. Overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.log.LogMgrViewModel;

public abstract class LogDateItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView managerIcon;

  /**
   * Holds whatever the subclass setter last stored; getViewModel returns it with no lookup or
   * copy.
   */
  @Bindable
  protected LogMgrViewModel mViewModel;

  @Bindable
  protected String mDate;

  protected LogDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView managerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.managerIcon = managerIcon;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable LogMgrViewModel viewModel);

  @Nullable
  public LogMgrViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  @NonNull
  public static LogDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root supplies layout parameters but the
    // inflated view is not added to it.
    return ViewDataBinding.<LogDateItemBinding>inflateInternal(inflater, R.layout.log_date_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LogDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LogDateItemBinding>inflateInternal(inflater, R.layout.log_date_item, null, false, component);
  }

  public static LogDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LogDateItemBinding)bind(component, view, R.layout.log_date_item);
  }
}
