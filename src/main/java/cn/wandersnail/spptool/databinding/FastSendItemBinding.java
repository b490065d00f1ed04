/*
 * Gives typed access to the fast_send_item layout. A check box, an image view and a rounded text
 * view are exposed as fields, and two bindable variables are held: an item of type FastSendCmd and
 * a FastSendViewModel. Callers get an instance from an inflate overload, which inflates the
 * layout, or from bind, which wraps a view that is already inflated. Each public overload supplies
 * DataBindingUtil's default component and falls through to a deprecated overload that takes the
 * component explicitly. Subclasses store the variables and schedule the rebinding.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.data.entity.FastSendCmd;
import cn.wandersnail.spptool.ui.standard.fast.FastSendViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class FastSendItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RoundTextView roundTextView;

  @Bindable
  protected FastSendCmd mItem;

  @Bindable
  protected FastSendViewModel mViewModel;

  /**
   * The views arrive already resolved from the layout. _localFieldCount tells the base class how
   * many observable fields the subclass will track.
   */
  protected FastSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, AppCompatImageView imageView, RoundTextView roundTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.roundTextView = roundTextView;
  }

  /**
   * Implementations must assign mItem, so that getItem returns the new value, and must schedule a
   * rebind.
   */
  public abstract void setItem(@Nullable FastSendCmd item);

  @Nullable
  public FastSendCmd getItem() {
    return mItem;
  }

  /**
   * Implementations must assign mViewModel, which getViewModel returns, and must request a rebind.
   */
  public abstract void setViewModel(@Nullable FastSendViewModel viewModel);

  @Nullable
  public FastSendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FastSendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FastSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FastSendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fast_send_item and returns its binding. With attachToRoot false, root only
    // supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<FastSendItemBinding>inflateInternal(inflater, R.layout.fast_send_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FastSendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated row unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FastSendItemBinding>inflateInternal(inflater, R.layout.fast_send_item, null, false, component);
  }

  public static FastSendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastSendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fast_send_item layout.
    return (FastSendItemBinding)bind(component, view, R.layout.fast_send_item);
  }
}
