/*
 * Declares the typed view fields and the view-model slot for the fast-send screen's data-binding
 * layout, and leaves the update logic to a concrete subclass. Every static factory funnels into
 * ViewDataBinding's inflateInternal or bind, using the layout id fast_send_activity. The overloads
 * without a component argument fill in DataBindingUtil's default component. The cast in bind
 * assumes the data-binding runtime returns an instance of this type for that layout.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.fast.FastSendViewModel;

public abstract class FastSendActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemDelete;

  @NonNull
  public final LinearLayout itemExport;

  @NonNull
  public final LinearLayout itemSelectAll;

  @NonNull
  public final LinearLayout itemSend;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivSelectAll;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel. It is null until a
   * model has been set.
   */
  @Bindable
  protected FastSendViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sizes its tracking of observed
   * fields. The view arguments are stored as they come, in parameter order.
   */
  protected FastSendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemDelete, LinearLayout itemExport, LinearLayout itemSelectAll,
      LinearLayout itemSend, AppCompatImageView ivDelete, AppCompatImageView ivSelectAll,
      LinearLayout layoutEdit, RecyclerView recyclerView, Toolbar toolbar,
      AppCompatTextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDelete = itemDelete;
    this.itemExport = itemExport;
    this.itemSelectAll = itemSelectAll;
    this.itemSend = itemSend;
    this.ivDelete = ivDelete;
    this.ivSelectAll = ivSelectAll;
    this.layoutEdit = layoutEdit;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. The views change only
   * when that rebind runs, not within this call.
   */
  public abstract void setViewModel(@Nullable FastSendViewModel viewModel);

  @Nullable
  public FastSendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FastSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null. It is handed to inflateInternal unchanged, together with the root and
   * attach flag.
   */
  @NonNull
  @Deprecated
  public static FastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FastSendActivityBinding>inflateInternal(inflater, R.layout.fast_send_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attach, the returned binding's root view is detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<FastSendActivityBinding>inflateInternal(inflater, R.layout.fast_send_activity, null, false, component);
  }

  /**
   * Nothing is inflated. view must be the root of a tree already inflated from fast_send_activity.
   */
  public static FastSendActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastSendActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FastSendActivityBinding)bind(component, view, R.layout.fast_send_activity);
  }
}
