/*
 * Declares the typed handle for the log_mgr_activity layout. It exposes seven views as public
 * final fields and one bindable LogMgrViewModel whose setter a subclass supplies. The constructor
 * only stores views the subclass has already located, in argument order. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.log_mgr_activity, and the bind overloads
 * wrap a view already inflated from that layout. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.log.LogMgrViewModel;

public abstract class LogMgrActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivEmptyHint;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RelativeLayout layoutEdit;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected LogMgrViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes 2, one per LiveData it watches. Several arguments share the type AppCompatImageView, so
   * swapping two of them would bind the wrong view without any compile error.
   */
  protected LogMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDelete, AppCompatImageView ivExport, AppCompatImageView ivEmptyHint,
      AppCompatImageView ivShare, RelativeLayout layoutEdit, ListView listView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivExport = ivExport;
    this.ivEmptyHint = ivEmptyHint;
    this.ivShare = ivShare;
    this.layoutEdit = layoutEdit;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable LogMgrViewModel viewModel);

  @Nullable
  public LogMgrViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LogMgrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LogMgrActivityBinding>inflateInternal(inflater, R.layout.log_mgr_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LogMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root carries no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<LogMgrActivityBinding>inflateInternal(inflater, R.layout.log_mgr_activity, null, false, component);
  }

  public static LogMgrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogMgrActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can pick the binding that matches log_mgr_activity;
    // the result is cast to this type.
    return (LogMgrActivityBinding)bind(component, view, R.layout.log_mgr_activity);
  }
}
