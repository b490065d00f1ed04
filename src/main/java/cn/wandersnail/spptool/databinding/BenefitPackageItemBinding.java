/*
 * Declares the typed handle for the benefit_package_item layout: the two buttons and two time
 * views found by id, plus a bindable item. The static inflate and bind pass the layout id and the
 * default component to ViewDataBinding. The layout id picks the concrete subclass, and that
 * subclass writes the bound texts whenever setItem schedules a pass.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.internal.api.entity.resp.BenefitPackage;
import cn.wandersnail.spptool.R;

/**
 * Data binding for benefit_package_item with one variable, item: the package's name and
 * description are bound, the times are set by the adapter.
 */
public abstract class BenefitPackageItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final Button btnUse;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvSendTime;

  /**
   * The subclass assigns this in setItem and also marks it dirty there. Assigning the field
   * directly would store the value but schedule no rebind.
   */
  @Bindable
  protected BenefitPackage mItem;

  protected BenefitPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTransfer, Button btnUse, TextView tvExpireTime, TextView tvSendTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTransfer = btnTransfer;
    this.btnUse = btnUse;
    this.tvExpireTime = tvExpireTime;
    this.tvSendTime = tvSendTime;
  }

  public abstract void setItem(@Nullable BenefitPackage item);

  @Nullable
  public BenefitPackage getItem() {
    return mItem;
  }

  @NonNull
  public static BenefitPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params and the inflated tree is
    // not added to it.
    return ViewDataBinding.<BenefitPackageItemBinding>inflateInternal(inflater, R.layout.benefit_package_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static BenefitPackageItemBinding bind(@NonNull View view) {
    // Expects a view already inflated from benefit_package_item; the cast assumes the layout id
    // maps to this binding type.
    return (BenefitPackageItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.benefit_package_item);
  }
}
