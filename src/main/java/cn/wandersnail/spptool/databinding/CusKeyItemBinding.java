/*
 * Declares the binding for the cus_key_item layout, holding the FastSendCmd item shown in it; a
 * subclass implements setItem and the binding logic. Every static inflate and bind overload ends
 * in inflateInternal or bind with this layout id. The overloads without a component argument fill
 * in the default binding component.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.data.entity.FastSendCmd;

public abstract class CusKeyItemBinding extends ViewDataBinding {
  /**
   * Read by getItem and written by the subclass's setItem, which also schedules a rebind.
   */
  @Bindable
  protected FastSendCmd mItem;

  protected CusKeyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable FastSendCmd item);

  @Nullable
  public FastSendCmd getItem() {
    return mItem;
  }

  @NonNull
  public static CusKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the layout takes the parent's layout params but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CusKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CusKeyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cus_key_item, root, attachToRoot, component);
  }

  @NonNull
  public static CusKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CusKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated without a container's layout params.
    return (CusKeyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cus_key_item, null, false, component);
  }

  public static CusKeyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CusKeyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (CusKeyItemBinding)bind(component, view, cn.wandersnail.spptool.R.layout.cus_key_item);
  }
}
