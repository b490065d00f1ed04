/*
 * Declares the typed handle to the server-mode settings dialog layout. It exposes seven view
 * fields for the dialog's buttons, check boxes and encoding label, plus the BtServerViewModel the
 * dialog is bound to. Every static inflate and bind overload ends in the data binding library's
 * inflateInternal or bind with R.layout.server_mode_settings_dialog. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). ServerModeSettingsDialogBindingImpl is
 * the concrete subclass that implements setViewModel and pushes view-model values into these
 * views.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.server.BtServerViewModel;
import cn.wandersnail.widget.textview.RoundButton;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class ServerModeSettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton clearButton;

  @NonNull
  public final RoundButton pauseResumeButton;

  @NonNull
  public final RoundButton requestDiscoverableButton;

  @NonNull
  public final AppCompatCheckBox autoScrollCheckBox;

  @NonNull
  public final AppCompatCheckBox responseCheckBox;

  @NonNull
  public final AppCompatCheckBox simplifyCheckBox;

  @NonNull
  public final RoundTextView encodingText;

  @Bindable
  protected BtServerViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers; the
   * Impl passes 5.
   */
  protected ServerModeSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton clearButton, RoundButton pauseResumeButton, RoundButton requestDiscoverableButton,
      AppCompatCheckBox autoScrollCheckBox, AppCompatCheckBox responseCheckBox,
      AppCompatCheckBox simplifyCheckBox, RoundTextView encodingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.pauseResumeButton = pauseResumeButton;
    this.requestDiscoverableButton = requestDiscoverableButton;
    this.autoScrollCheckBox = autoScrollCheckBox;
    this.responseCheckBox = responseCheckBox;
    this.simplifyCheckBox = simplifyCheckBox;
    this.encodingText = encodingText;
  }

  /**
   * Implementations store the model, mark the bindings dirty and schedule a rebind, so the views
   * change on the next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable BtServerViewModel viewModel);

  @Nullable
  public BtServerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ServerModeSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerModeSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ServerModeSettingsDialogBinding>inflateInternal(inflater, R.layout.server_mode_settings_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ServerModeSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerModeSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view takes no layout parameters from a container.
    return ViewDataBinding.<ServerModeSettingsDialogBinding>inflateInternal(inflater, R.layout.server_mode_settings_dialog, null, false, component);
  }

  public static ServerModeSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerModeSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a server_mode_settings_dialog layout.
    return (ServerModeSettingsDialogBinding)bind(component, view, R.layout.server_mode_settings_dialog);
  }
}
