/*
 * Gives typed access to R.layout.recommend_app_item: one RoundImageView field plus a bindable
 * RecommendApp variable shown by the row. As in the other bindings, instances come from inflate on
 * a new tree or from bind on an existing one, and the component-less overloads pass
 * DataBindingUtil's default component on. setApp is abstract, so storing the variable and
 * scheduling the view update are up to the subclass; getApp only reads the stored field.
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

import cn.wandersnail.internal.api.entity.resp.RecommendApp;
import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.RoundImageView;

public abstract class RecommendAppItemBinding extends ViewDataBinding {
  /**
   * Set through the subclass's setApp, and it may be null; the subclass reads it when applying
   * text to the views.
   */
  @Bindable
  protected RecommendApp app;

  @NonNull
  public final RoundImageView icon;

  /**
   * Only the icon is exposed; any other views the layout binds stay private to the subclass.
   */
  protected RecommendAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static RecommendAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed item layout; root and attachToRoot follow LayoutInflater rules.
    return ViewDataBinding.<RecommendAppItemBinding>inflateInternal(inflater, R.layout.recommend_app_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecommendAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row is not attached.
    return ViewDataBinding.<RecommendAppItemBinding>inflateInternal(inflater, R.layout.recommend_app_item, null, false, component);
  }

  public static RecommendAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendAppItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from recommend_app_item.
    return (RecommendAppItemBinding)bind(component, view, R.layout.recommend_app_item);
  }

  /**
   * Implementations must store the value and request a rebind; setting the field alone would not
   * update the views.
   */
  public abstract void setApp(@Nullable RecommendApp app);

  @Nullable
  public RecommendApp getApp() {
    return app;
  }
}
