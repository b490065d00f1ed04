/*
 * Declares the binding for the daily_log_activity layout, exposing the log ListView and the
 * toolbar and holding the DailyLogViewModel that drives them. setViewModel is left to the
 * subclass, which schedules a rebind, and getViewModel returns the stored value. The inflate and
 * bind overloads all resolve to inflateInternal or bind with this layout id. The ones without a
 * component argument use the default binding component.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.log.DailyLogViewModel;

public abstract class DailyLogActivityBinding extends ViewDataBinding {
  @Bindable
  protected DailyLogViewModel mViewModel;

  @NonNull
  public final ListView logList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * logList and toolbar are the views the subclass takes from slots 3 and 4 of its bindings array.
   */
  protected DailyLogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView logList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logList = logList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable DailyLogViewModel viewModel);

  @Nullable
  public DailyLogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DailyLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are still applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DailyLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (DailyLogActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.daily_log_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DailyLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DailyLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DailyLogActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.daily_log_activity, null, false, component);
  }

  public static DailyLogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyLogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DailyLogActivityBinding)bind(component, view, cn.wandersnail.spptool.R.layout.daily_log_activity);
  }
}
