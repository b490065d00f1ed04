/*
 * Declares the typed view fields and the viewModel variable for the mine_fragment layout, leaving
 * setViewModel and the rebinding logic to a concrete subclass. Every static inflate and bind
 * overload funnels into ViewDataBinding with R.layout.mine_fragment, and that call produces the
 * subclass. Overloads without a component pass DataBindingUtil's default component. The protected
 * constructor receives views already located and stores them once, so the fields are final and
 * never looked up again.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.mine.MineViewModel;
import cn.wandersnail.widget.RoundImageView;

public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final AppCompatTextView tvVipState;

  /**
   * Written by the subclass's setViewModel and only read by getViewModel, so it stays null until a
   * view model is set.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed local fields. Each local field id
   * registered later must be below it.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivAvatar, AppCompatImageView ivClose, ConstraintLayout layoutTop,
      RecyclerView recyclerView, Guideline topGuideline, AppCompatTextView btnLogout,
      AppCompatTextView tvVipState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.topGuideline = topGuideline;
    this.btnLogout = btnLogout;
    this.tvVipState = tvVipState;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class mapped to R.layout.mine_fragment and casts the result, so the
    // view must be that layout's root.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
