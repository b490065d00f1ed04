/*
 * Declares the view holder for the customer_service_dialog layout. Its title, tip, email label,
 * email text and two round text views are exposed as final fields, which the subclass fills from
 * its bindings array. The layout has no binding variables, so callers work with these fields
 * directly. The inflate and bind overloads resolve to inflateInternal or bind with this layout id,
 * and the shorter ones supply the default binding component.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class CustomerServiceDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView labelEmail;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final RoundTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final RoundTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected CustomerServiceDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView labelEmail, AppCompatTextView tip,
      RoundTextView tvCopy, AppCompatTextView tvEmail, RoundTextView tvFeedback,
      AppCompatTextView tvTitle) {
    // The subclass passes 0 as the local field count, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelEmail = labelEmail;
    this.tip = tip;
    this.tvCopy = tvCopy;
    this.tvEmail = tvEmail;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params.
    return (CustomerServiceDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.customer_service_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no parent layout params.
    return (CustomerServiceDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.customer_service_dialog, null, false, component);
  }

  public static CustomerServiceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerServiceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating one.
    return (CustomerServiceDialogBinding)bind(component, view, cn.wandersnail.spptool.R.layout.customer_service_dialog);
  }
}
