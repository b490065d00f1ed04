/*
 * Declares the typed fields of the privacy_activity data-binding layout and the static ways to
 * obtain a binding for it. Both inflate and bind go through ViewDataBinding with the default
 * binding component, which picks the concrete subclass for the layout id, and that subclass fills
 * the two view fields.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

/**
 * Typed access to the privacy_activity layout: the toolbar and the container of the privacy
 * settings. It declares no variables.
 */
public abstract class PrivacyActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount sizes the base class's slots for observed fields and is passed straight
   * through.
   */
  protected PrivacyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PrivacyActivityBinding>inflateInternal(inflater, R.layout.privacy_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PrivacyActivityBinding bind(@NonNull View view) {
    // The view must be the root of an inflated privacy_activity layout, since the layout id
    // decides which binding is built, and the result is cast to this type.
    return (PrivacyActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.privacy_activity);
  }
}
