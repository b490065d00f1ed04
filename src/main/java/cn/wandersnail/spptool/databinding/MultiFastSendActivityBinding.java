/*
 * Holds the located views of multi_fast_send_activity in final fields, along with the viewModel
 * variable that a subclass binds. Every static factory passes R.layout.multi_fast_send_activity to
 * ViewDataBinding, which either inflates the layout or takes the given view, and returns the
 * concrete binding. Overloads without a component use DataBindingUtil's default. The views are
 * assigned once in the protected constructor. getViewModel returns only what the subclass's
 * setViewModel last stored in mViewModel, which is null before the first call.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.fast.MultiFastSendViewModel;
import cn.wandersnail.widget.textview.RoundButton;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Data binding for multi_fast_send_activity with one variable, viewModel, of type
 * MultiFastSendViewModel. It exposes the toolbar, the delay box, the loop and auto-scroll check
 * boxes, the send, pause and clear buttons and the log list.
 */
public abstract class MultiFastSendActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundButton sendButton;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final AppCompatCheckBox loopCheckBox;

  @NonNull
  public final AppCompatCheckBox chkAutoScroll;

  @NonNull
  public final AppCompatTextView tvPause;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final ListView lvLogs;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MultiFastSendViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observed local fields that ViewDataBinding keeps for this
   * binding.
   */
  protected MultiFastSendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RoundButton sendButton, EditText inputEdit,
      AppCompatCheckBox loopCheckBox, AppCompatCheckBox chkAutoScroll, AppCompatTextView tvPause,
      AppCompatTextView tvClear, ListView lvLogs, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.sendButton = sendButton;
    this.inputEdit = inputEdit;
    this.loopCheckBox = loopCheckBox;
    this.chkAutoScroll = chkAutoScroll;
    this.tvPause = tvPause;
    this.tvClear = tvClear;
    this.lvLogs = lvLogs;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MultiFastSendViewModel viewModel);

  @Nullable
  public MultiFastSendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MultiFastSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form attaches to no parent, so the caller must add getRoot to a window or
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiFastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiFastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the layout is added to parent, but the binding still wraps the
    // layout's own root rather than the parent.
    return ViewDataBinding.<MultiFastSendActivityBinding>inflateInternal(inflater, R.layout.multi_fast_send_activity, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MultiFastSendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MultiFastSendActivityBinding>inflateInternal(inflater, R.layout.multi_fast_send_activity, null, false, component);
  }

  public static MultiFastSendActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiFastSendActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view without inflating. The view must be the root of this layout, and the
    // result is cast to this type.
    return (MultiFastSendActivityBinding)bind(component, view, R.layout.multi_fast_send_activity);
  }
}
