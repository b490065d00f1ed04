/*
 * Gives a typed handle on the active_devices_fragment layout: thirteen final view references, plus
 * one bindable ActiveDevicesViewModel for the layout's expressions. Callers get an instance
 * through an inflate or bind overload. Each overload delegates to a ViewDataBinding helper with
 * R.layout.active_devices_fragment and casts the result. The caller then supplies a model through
 * setViewModel. That setter is abstract, so storing the model and refreshing views belong to the
 * subclass made for this layout. getViewModel only returns the stored field.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import cn.wandersnail.spptool.ui.standard.main.ActiveDevicesViewModel;
import cn.wandersnail.widget.RoundImageView;
import cn.wandersnail.widget.textview.RoundButton;

/**
 * Binding for active_devices_fragment. It holds a device list, an empty-state adContainer, header
 * texts, a count and two buttons, all driven by an ActiveDevicesViewModel.
 */
public abstract class ActiveDevicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RoundButton btnFirst;

  @NonNull
  public final RoundButton btnSecond;

  /**
   * A ConstraintLayout guideline is never drawn. It serves only as an anchor for other views'
   * constraints.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Declared as plain View, so any view class in the layout fits this field.
   */
  @NonNull
  public final View divider;

  /**
   * A RecyclerView shows nothing until the code that owns this binding gives it an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The ConstraintLayout that the guideline and the other constrained views belong to.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @Bindable
  protected ActiveDevicesViewModel mViewModel;

  /**
   * The views must arrive in this parameter order; reordering the parameters means changing every
   * subclass call to match.
   */
  protected ActiveDevicesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, RoundButton btnFirst, RoundButton btnSecond,
      Guideline guideline, RoundImageView avatarImage, AppCompatImageView emptyIcon,
      FrameLayout emptyContainer, View divider, RecyclerView recyclerView,
      ConstraintLayout constraintRoot, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.emptyIcon = emptyIcon;
    this.emptyContainer = emptyContainer;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.constraintRoot = constraintRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  /**
   * Passing null is allowed. Whether the views react to a new model depends on the subclass
   * implementation.
   */
  public abstract void setViewModel(@Nullable ActiveDevicesViewModel viewModel);

  @Nullable
  public ActiveDevicesViewModel getViewModel() {
    // Returns the last model that was stored, or null if none has been.
    return mViewModel;
  }

  @NonNull
  public static ActiveDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActiveDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActiveDevicesFragmentBinding>inflateInternal(inflater, R.layout.active_devices_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActiveDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container.
    return ViewDataBinding.<ActiveDevicesFragmentBinding>inflateInternal(inflater, R.layout.active_devices_fragment, null, false, component);
  }

  public static ActiveDevicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveDevicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the helper looks up the binding by layout id and returns a
    // general ViewDataBinding.
    return (ActiveDevicesFragmentBinding)bind(component, view, R.layout.active_devices_fragment);
  }
}
