/*
 * Gives typed access to the views of the layout R.layout.realtime_logs_full_screen_activity: three
 * RoundButtons, a check box, an image view, a RelativeLayout, a ListView and a text view. The
 * protected constructor only stores views that a subclass has already found in the tree. There are
 * two ways to get a binding: the inflate methods build a new view tree from the layout, and bind
 * wraps a tree that already exists. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin. Every path therefore ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.widget.textview.RoundButton;

/**
 * Abstract because the subclass must find the views and drive the binding cycle; this class only
 * exposes the views and the static factories.
 */
public abstract class RealtimeLogsFullScreenActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton btnClearCount;

  @NonNull
  public final RoundButton btnClearScreen;

  @NonNull
  public final RoundButton btnPauseOrResume;

  @NonNull
  public final AppCompatCheckBox chkAutoScroll;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final ListView lv;

  @NonNull
  public final AppCompatTextView tvReceiveData;

  /**
   * Each view argument is stored in its field unchanged, so a caller must pass views of the
   * declared types in this exact order; _localFieldCount goes to ViewDataBinding as the number of
   * observed fields.
   */
  protected RealtimeLogsFullScreenActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundButton btnClearCount, RoundButton btnClearScreen,
      RoundButton btnPauseOrResume, AppCompatCheckBox chkAutoScroll, AppCompatImageView ivClose,
      RelativeLayout layoutAction, ListView lv, AppCompatTextView tvReceiveData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearCount = btnClearCount;
    this.btnClearScreen = btnClearScreen;
    this.btnPauseOrResume = btnPauseOrResume;
    this.chkAutoScroll = chkAutoScroll;
    this.ivClose = ivClose;
    this.layoutAction = layoutAction;
    this.lv = lv;
    this.tvReceiveData = tvReceiveData;
  }

  @NonNull
  public static RealtimeLogsFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set in DataBindingUtil, and it can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RealtimeLogsFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root; when it is false, root only
    // supplies layout parameters for the tree's top view.
    return ViewDataBinding.<RealtimeLogsFullScreenActivityBinding>inflateInternal(inflater, R.layout.realtime_logs_full_screen_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RealtimeLogsFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RealtimeLogsFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new tree is not attached anywhere and gets no parent layout
    // parameters.
    return ViewDataBinding.<RealtimeLogsFullScreenActivityBinding>inflateInternal(inflater, R.layout.realtime_logs_full_screen_activity, null, false, component);
  }

  public static RealtimeLogsFullScreenActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RealtimeLogsFullScreenActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up a binding for this layout id, and the cast assumes the view tree was
    // inflated from this same layout.
    return (RealtimeLogsFullScreenActivityBinding)bind(component, view, R.layout.realtime_logs_full_screen_activity);
  }
}
