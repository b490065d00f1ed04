/*
 * Gives typed access to the views of active_device_item, plus two bindable values, position and
 * device, for the layout's expressions. Instances come from the static factories, which hand off
 * to ViewDataBinding using R.layout.active_device_item and cast the result. The setters are
 * abstract, so the subclass built for this layout decides how a new value is stored and whether
 * views refresh. The getters just return the protected fields, which are null until a setter has
 * run.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.entity.BTDevice;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class ActiveDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnDestroy;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundTextView iconBg;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final AppCompatImageView connectionIcon;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView nameText;

  @Bindable
  protected Integer mPosition;

  /**
   * The device whose state the item shows. It is null until setDevice runs, and the layout's
   * expressions must cope with null.
   */
  @Bindable
  protected BTDevice mDevice;

  /**
   * The subclass passes views it has already mapped, in this exact parameter order. The bindable
   * fields are left null here.
   */
  protected ActiveDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnDestroy, Guideline guideline, RoundTextView iconBg, CardView itemView,
      AppCompatImageView connectionIcon, AppCompatTextView addressText,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDestroy = btnDestroy;
    this.guideline = guideline;
    this.iconBg = iconBg;
    this.itemView = itemView;
    this.connectionIcon = connectionIcon;
    this.addressText = addressText;
    this.nameText = nameText;
  }

  /**
   * Abstract so that the layout subclass decides whether a new position leads to a rebind.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Abstract for the same reason. Callers set the device here rather than writing mDevice, so that
   * the subclass can mark the change.
   */
  public abstract void setDevice(@Nullable BTDevice device);

  @Nullable
  public BTDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static ActiveDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActiveDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root contributes only layout parameters.
    return ViewDataBinding.<ActiveDeviceItemBinding>inflateInternal(inflater, R.layout.active_device_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActiveDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container.
    return ViewDataBinding.<ActiveDeviceItemBinding>inflateInternal(inflater, R.layout.active_device_item, null, false, component);
  }

  public static ActiveDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper looks up the binding by layout id and returns a
    // general ViewDataBinding.
    return (ActiveDeviceItemBinding)bind(component, view, R.layout.active_device_item);
  }
}
