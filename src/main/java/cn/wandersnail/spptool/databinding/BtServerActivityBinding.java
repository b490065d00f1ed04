/*
 * Holds the six views of the bt_server_activity layout and a bindable BtServerViewModel as a
 * data-binding object. setViewModel is abstract: a concrete subclass stores the model and triggers
 * rebinding, while getViewModel only reads mViewModel. The inflate and bind overloads without a
 * component use DataBindingUtil's default component. They pass the layout id to ViewDataBinding,
 * which builds the binding for that layout.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.server.BtServerViewModel;
import cn.wandersnail.spptool.widget.RippleLayout;
import cn.wandersnail.widget.textview.RoundTextView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BtServerActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RippleLayout rippleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RoundTextView roundTextView;

  @Bindable
  protected BtServerViewModel mViewModel;

  protected BtServerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout linearLayout, ListView listView,
      RippleLayout rippleLayout, Toolbar toolbar, RoundTextView roundTextView) {
    // _localFieldCount goes to ViewDataBinding unchanged; it is the number of observable fields
    // the concrete binding will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.linearLayout = linearLayout;
    this.listView = listView;
    this.rippleLayout = rippleLayout;
    this.toolbar = toolbar;
    this.roundTextView = roundTextView;
  }

  /**
   * A concrete subclass must store the model in mViewModel and request a rebind.
   */
  public abstract void setViewModel(@Nullable BtServerViewModel viewModel);

  @Nullable
  public BtServerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BtServerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BtServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BtServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and attachToRoot decides whether the result is added to it.
    return ViewDataBinding.<BtServerActivityBinding>inflateInternal(inflater, R.layout.bt_server_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BtServerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BtServerActivityBinding>inflateInternal(inflater, R.layout.bt_server_activity, null, false, component);
  }

  public static BtServerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BtServerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from bt_server_activity.
    return (BtServerActivityBinding)bind(component, view, R.layout.bt_server_activity);
  }
}
