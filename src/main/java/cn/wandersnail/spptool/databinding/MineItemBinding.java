/*
 * Declares the two image view fields and the two bindable variables, item and showDivider, for the
 * mine_item layout, leaving their setters and the actual view updates to a subclass. The static
 * inflate and bind overloads all hand R.layout.mine_item to ViewDataBinding, using the default
 * component when none is given, and that call creates the concrete binding. The getters return
 * only what the setters last stored, which is null before any set.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.entity.MineItem;

public abstract class MineItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @Bindable
  protected MineItem mItem;

  /**
   * Boxed so that it can be null; the subclass treats null as false when choosing the divider's
   * visibility.
   */
  @Bindable
  protected Boolean mShowDivider;

  protected MineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowView, AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.ivIcon = ivIcon;
  }

  public abstract void setItem(@Nullable MineItem item);

  @Nullable
  public MineItem getItem() {
    return mItem;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  @NonNull
  public static MineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated layout joins parent, while the returned binding still
    // wraps the layout's own root.
    return ViewDataBinding.<MineItemBinding>inflateInternal(inflater, R.layout.mine_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineItemBinding>inflateInternal(inflater, R.layout.mine_item, null, false, component);
  }

  public static MineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineItemBinding)bind(component, view, R.layout.mine_item);
  }
}
