/*
 * Declares the typed handle for invite_record_activity, with three views found by id and no
 * variables. The static inflate and bind pass that layout id to ViewDataBinding, which picks the
 * concrete subclass. Because nothing is bound by expression, callers drive these views directly.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.spptool.R;

/**
 * Typed access to the invite_record_activity layout: the toolbar, the list of invited friends and
 * the view shown when there are none. It declares no variables.
 */
public abstract class InviteRecordActivityBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so callers can change its visibility but need a cast for anything
   * specific to its type.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  protected InviteRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static InviteRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<InviteRecordActivityBinding>inflateInternal(inflater, R.layout.invite_record_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static InviteRecordActivityBinding bind(@NonNull View view) {
    // Expects a view inflated from invite_record_activity; the cast assumes the layout id maps to
    // this type.
    return (InviteRecordActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.invite_record_activity);
  }
}
