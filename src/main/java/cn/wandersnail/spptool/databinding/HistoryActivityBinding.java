/*
 * Declares the typed handle for history_activity: the list, the toolbar and the viewModel slot.
 * The static inflate and bind pass that layout id to ViewDataBinding, and the id selects the
 * concrete subclass. The view model must be set through setViewModel so that the list gets loaded.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.his.HistoryViewModel;

/**
 * Typed access to the history_activity layout, with the list, the toolbar and one bindable
 * viewModel.
 */
public abstract class HistoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass assigns this only in setViewModel, which also flags the pass that reloads the
   * list. getViewModel returns null until then.
   */
  @Bindable
  protected HistoryViewModel mViewModel;

  protected HistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  @Nullable
  public HistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. The binding still belongs to the
    // layout's own root view.
    return ViewDataBinding.<HistoryActivityBinding>inflateInternal(inflater, R.layout.history_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HistoryActivityBinding bind(@NonNull View view) {
    // Expects a view inflated from history_activity; the cast relies on the layout id mapping to
    // this type.
    return (HistoryActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.history_activity);
  }
}
