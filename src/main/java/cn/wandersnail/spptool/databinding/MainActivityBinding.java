/*
 * Declares the typed handle for the main_activity layout and exposes its views as public final
 * fields: a drawer layout, content container, bottom bar, side panel, three tab icons and three
 * tab labels. It also holds one bindable MainViewModel whose setter a subclass supplies. The
 * constructor stores the views in argument order, so swapping two same-typed arguments would bind
 * the wrong view without a compile error. Every inflate and bind overload resolves
 * R.layout.main_activity, using DataBindingUtil's default component unless one is passed.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The subclass fills tabIcon0 to tabIcon2 from the views with ids iv, iv1 and iv2, and tabText0
   * to tabText2 from tv, tv1 and tv2.
   */
  @NonNull
  public final AppCompatImageView tabIcon0;

  @NonNull
  public final AppCompatImageView tabIcon1;

  @NonNull
  public final AppCompatImageView tabIcon2;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final FrameLayout leftSlideLayout;

  @NonNull
  public final AppCompatTextView tabText0;

  @NonNull
  public final AppCompatTextView tabText1;

  @NonNull
  public final AppCompatTextView tabText2;

  /**
   * Set through the subclass setter and read by the click handlers at click time rather than
   * during binding.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * No observable slots are needed for this layout; the subclass passes 0 for _localFieldCount.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, DrawerLayout drawerLayout, AppCompatImageView tabIcon0,
      AppCompatImageView tabIcon1, AppCompatImageView tabIcon2, LinearLayoutCompat layoutBottom,
      FrameLayout leftSlideLayout, AppCompatTextView tabText0, AppCompatTextView tabText1,
      AppCompatTextView tabText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.tabIcon0 = tabIcon0;
    this.tabIcon1 = tabIcon1;
    this.tabIcon2 = tabIcon2;
    this.layoutBottom = layoutBottom;
    this.leftSlideLayout = leftSlideLayout;
    this.tabText0 = tabText0;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
  }

  /**
   * Implementations set a dirty bit and request a rebind, though no view reads the model during a
   * binding pass.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets the parent's layout parameters apply without
    // adding the view to it.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
