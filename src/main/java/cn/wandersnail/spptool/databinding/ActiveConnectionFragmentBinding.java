/*
 * Holds typed references to the two views of active_connection_fragment and provides static
 * factories for the binding. Whichever inflate or bind overload is called, the work ends in
 * ViewDataBinding for R.layout.active_connection_fragment, and the result is cast to this type.
 * The two final view fields are set only in the constructor, which layout-specific subclasses call
 * once they have located the views.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public abstract class ActiveConnectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoRecord;

  @NonNull
  public final ListView lv;

  /**
   * The subclass passes views it has already looked up. The local field count sets how many
   * observable fields the base class tracks.
   */
  protected ActiveConnectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivNoRecord, ListView lv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoRecord = ivNoRecord;
    this.lv = lv;
  }

  @NonNull
  public static ActiveConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null when the app never set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActiveConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<ActiveConnectionFragmentBinding>inflateInternal(inflater, R.layout.active_connection_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActiveConnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, so no parent layout parameters are applied.
    return ViewDataBinding.<ActiveConnectionFragmentBinding>inflateInternal(inflater, R.layout.active_connection_fragment, null, false, component);
  }

  public static ActiveConnectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveConnectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the helper, keyed by the layout id, returns a general
    // ViewDataBinding.
    return (ActiveConnectionFragmentBinding)bind(component, view, R.layout.active_connection_fragment);
  }
}
