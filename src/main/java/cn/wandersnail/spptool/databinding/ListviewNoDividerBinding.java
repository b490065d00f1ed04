/*
 * Declares the handle for listview_no_divider, whose only view is the ListView at its root. The
 * static inflate and bind pass that layout id to ViewDataBinding. There are no variables, so
 * callers set the list's adapter and data themselves.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

/**
 * Binding for the listview_no_divider layout, whose root is the list. It has no variables.
 */
public abstract class ListviewNoDividerBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  protected ListviewNoDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static ListviewNoDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is the list.
    return ViewDataBinding.<ListviewNoDividerBinding>inflateInternal(inflater, R.layout.listview_no_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListviewNoDividerBinding bind(@NonNull View view) {
    // Expects a view inflated from listview_no_divider.
    return (ListviewNoDividerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.listview_no_divider);
  }
}
