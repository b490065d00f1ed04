/*
 * Abstract data binding base for the standard_slide_menu_fragment layout. It holds final
 * references to five views and the bindable view model, and its static factories either inflate
 * that layout or wrap a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated counterparts, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.standard_slide_menu_fragment. A concrete
 * subclass supplies the views and implements setViewModel.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.main.StandardSlideMenuViewModel;
import cn.wandersnail.widget.RoundImageView;

public abstract class StandardSlideMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ListView menuList;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView loginView;

  /**
   * Only the subclass's setViewModel writes this, and getViewModel returns it unchanged, so it
   * stays null until a model is set.
   */
  @Bindable
  protected StandardSlideMenuViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * come from the subclass's mapped bindings array.
   */
  protected StandardSlideMenuFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView avatar, ConstraintLayout rootLayout, ListView menuList,
      Guideline topGuideline, TextView loginView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.menuList = menuList;
    this.topGuideline = topGuideline;
    this.loginView = loginView;
  }

  public abstract void setViewModel(@Nullable StandardSlideMenuViewModel viewModel);

  @Nullable
  public StandardSlideMenuViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static StandardSlideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StandardSlideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root with attachToRoot false returns the inflated tree without attaching it to any
    // parent.
    return ViewDataBinding.<StandardSlideMenuFragmentBinding>inflateInternal(inflater, R.layout.standard_slide_menu_fragment, null, false, _bindingComponent);
  }

  @NonNull
  public static StandardSlideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StandardSlideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<StandardSlideMenuFragmentBinding>inflateInternal(inflater, R.layout.standard_slide_menu_fragment, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps an existing view instead of inflating; the cast below holds only when the view came from
   * this same layout.
   */
  public static StandardSlideMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandardSlideMenuFragmentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (StandardSlideMenuFragmentBinding)bind(_bindingComponent, view, R.layout.standard_slide_menu_fragment);
  }
}
