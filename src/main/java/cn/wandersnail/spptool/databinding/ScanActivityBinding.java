/*
 * Typed handle on the scan screen's views plus one bindable variable, a ScanViewModel. The static
 * inflate and bind methods create an instance from R.layout.scan_activity, either by inflating the
 * layout or by wrapping a view that is already inflated. The concrete subclass reacts to
 * setViewModel and pushes values into the views. Callers get direct references to the drawer,
 * list, refresh layout, side panel, toolbar, empty-state layout and permission text without
 * looking them up.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.main.ScanViewModel;
import cn.wandersnail.widget.listview.PullRefreshLayout;

/**
 * Every view field is final and set once in the constructor, so the references stay the same for
 * the life of the binding; only viewModel changes afterwards.
 */
public abstract class ScanActivityBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ListView listView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rightSlideLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvReqPermission;

  /**
   * Written through the subclass's setViewModel, which also flags and schedules a rebind;
   * assigning this field directly would not refresh the views.
   */
  @Bindable
  protected ScanViewModel viewModel;

  protected ScanActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, LinearLayout layoutEmpty, ListView listView,
      PullRefreshLayout refreshLayout, FrameLayout rightSlideLayout, Toolbar toolbar,
      AppCompatTextView tvReqPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.layoutEmpty = layoutEmpty;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.rightSlideLayout = rightSlideLayout;
    this.toolbar = toolbar;
    this.tvReqPermission = tvReqPermission;
  }

  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so any custom binding adapters come from
    // there rather than from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanActivityBinding>inflateInternal(inflater, R.layout.scan_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ScanActivityBinding>inflateInternal(inflater, R.layout.scan_activity, null, false, component);
  }

  public static ScanActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding class to build for this view; the
    // cast relies on the view coming from scan_activity.
    return (ScanActivityBinding)bind(component, view, R.layout.scan_activity);
  }
}
