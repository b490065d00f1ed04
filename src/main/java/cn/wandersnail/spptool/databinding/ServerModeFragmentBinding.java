/*
 * Declares the binding for the server-mode screen. It exposes a start button, a UUID input and two
 * text views as public fields, holds a bindable ServerModeViewModel whose setter a subclass
 * supplies, and offers static factories for the server_mode_fragment layout. Overloads without a
 * component use DataBindingUtil's default component and route to the deprecated Object-typed
 * forms, which call into the library with the layout id and cast the result to this type.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.server.ServerModeViewModel;
import cn.wandersnail.widget.textview.ClearEditText;
import cn.wandersnail.widget.textview.RoundButton;

public abstract class ServerModeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnStart;

  @NonNull
  public final ClearEditText etUuid;

  @NonNull
  public final AppCompatTextView labelUuid;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Returned by getViewModel. In ServerModeFragmentBindingImpl, setViewModel writes it, and the
   * UUID listener reads it each time the text changes.
   */
  @Bindable
  protected ServerModeViewModel mViewModel;

  /**
   * The four views arrive already cast by the subclass, which takes them from its mapped bindings
   * array; _localFieldCount sets how many observable slots the base class tracks.
   */
  protected ServerModeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton btnStart, ClearEditText etUuid, AppCompatTextView labelUuid,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.etUuid = etUuid;
    this.labelUuid = labelUuid;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ServerModeViewModel viewModel);

  @Nullable
  public ServerModeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ServerModeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root
   * itself.
   */
  @NonNull
  public static ServerModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ServerModeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ServerModeFragmentBinding) ViewDataBinding.<ServerModeFragmentBinding>inflateInternal(inflater, R.layout.server_mode_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ServerModeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ServerModeFragmentBinding) ViewDataBinding.<ServerModeFragmentBinding>inflateInternal(inflater, R.layout.server_mode_fragment, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view instead of creating a new one, using the default binding
   * component.
   */
  public static ServerModeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ServerModeFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ServerModeFragmentBinding)bind(bindingComponent, view, R.layout.server_mode_fragment);
  }
}
