/*
 * Holds the toolbar and QR-scanner view of the activity_scan_qrcode layout as a data-binding
 * object. The inflate and bind overloads that take no component fall back to DataBindingUtil's
 * default component. The component-taking overloads hand the layout id to ViewDataBinding, which
 * builds the binding for that layout.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.wandersnail.spptool.R;

public abstract class ActivityScanQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ZXingView zxingView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields the
   * concrete binding tracks.
   */
  protected ActivityScanQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ZXingView zxingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.zxingView = zxingView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest path: no parent and no attaching, with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout parameters, and attachToRoot decides whether the inflated view
    // is added to it.
    return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, null, false, component);
  }

  public static ActivityScanQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_scan_qrcode.
    return (ActivityScanQrcodeBinding)bind(component, view, R.layout.activity_scan_qrcode);
  }
}
