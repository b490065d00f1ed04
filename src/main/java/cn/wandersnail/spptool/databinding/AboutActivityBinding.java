/*
 * Gives typed access to the four views of the about_activity layout and static factories that
 * produce that access. Every factory ends in a ViewDataBinding helper that picks the concrete
 * binding class for R.layout.about_activity, so callers only ever see this abstract type. The four
 * view fields are final and are filled once, by the subclass constructor, from views that are
 * already mapped.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.RoundImageView;

public abstract class AboutActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ListView lv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Reached only through a subclass that has already found the views. The local field count tells
   * the base class how many observable fields it must watch for change callbacks.
   */
  protected AboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivIcon, ListView lv, Toolbar toolbar, AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.lv = lv;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app has set
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.about_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until someone
    // adds it.
    return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.about_activity, null, false, component);
  }

  public static AboutActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base-class helper returns a general ViewDataBinding, chosen
    // by the layout id.
    return (AboutActivityBinding)bind(component, view, R.layout.about_activity);
  }
}
