/*
 * Declares a data-bound layout for one WriteHistory entry. The entry is held in the bindable field
 * mHistory, which the subclass's setHistory updates. The static inflate and bind overloads fall
 * back to DataBindingUtil's default component and end in inflateInternal or bind with
 * R.layout.write_history_item.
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

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.data.entity.WriteHistory;

public abstract class WriteHistoryItemBinding extends ViewDataBinding {
  /**
   * getHistory returns this field. setHistory in the subclass assigns it and schedules a rebind.
   */
  @Bindable
  protected WriteHistory mHistory;

  protected WriteHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass must store the value and mark it dirty; getHistory reads the stored field
   * directly.
   */
  public abstract void setHistory(@Nullable WriteHistory history);

  @Nullable
  public WriteHistory getHistory() {
    return mHistory;
  }

  @NonNull
  public static WriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WriteHistoryItemBinding>inflateInternal(inflater, R.layout.write_history_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WriteHistoryItemBinding>inflateInternal(inflater, R.layout.write_history_item, null, false, component);
  }

  public static WriteHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WriteHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.write_history_item mapping to a WriteHistoryItemBinding
    // subclass.
    return (WriteHistoryItemBinding)bind(component, view, R.layout.write_history_item);
  }
}
