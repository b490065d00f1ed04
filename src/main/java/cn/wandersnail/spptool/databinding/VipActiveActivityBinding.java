/*
 * Abstract data binding base for the vip_active_activity layout. It holds final references to nine
 * views and the bindable mViewModel, and its static factories either inflate the layout or wrap a
 * view already inflated from it. Overloads without a component argument pass DataBindingUtil's
 * default component to their deprecated counterparts, which call ViewDataBinding.inflateInternal
 * or bind with R.layout.vip_active_activity. A concrete subclass supplies the views and implements
 * setViewModel.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.vip.VipActiveViewModel;
import cn.wandersnail.widget.textview.RoundButton;

import com.google.android.material.appbar.AppBarLayout;

public abstract class VipActiveActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundButton activeButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ListView vipList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only the subclass's setViewModel writes this, and getViewModel returns it unchanged, so it
   * stays null until a model is set.
   */
  @Bindable
  protected VipActiveViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; each view argument is
   * stored unchanged in its public final field.
   */
  protected VipActiveActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RoundButton activeButton, TextView statusText, View topDivider,
      View bottomDivider, ListView vipList, Toolbar toolbar, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.activeButton = activeButton;
    this.statusText = statusText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.vipList = vipList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable VipActiveViewModel viewModel);

  @Nullable
  public VipActiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VipActiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipActiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root with attachToRoot false returns the inflated tree without attaching it to any
    // parent.
    return ViewDataBinding.<VipActiveActivityBinding>inflateInternal(inflater, R.layout.vip_active_activity, null, false, _bindingComponent);
  }

  @NonNull
  public static VipActiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipActiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, root must be non-null for the inflated tree to be added under it.
    return ViewDataBinding.<VipActiveActivityBinding>inflateInternal(inflater, R.layout.vip_active_activity, root, attachToRoot, _bindingComponent);
  }

  public static VipActiveActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipActiveActivityBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when the view was inflated from vip_active_activity, since bind resolves
    // the binding by that layout id.
    return (VipActiveActivityBinding)bind(_bindingComponent, view, R.layout.vip_active_activity);
  }
}
