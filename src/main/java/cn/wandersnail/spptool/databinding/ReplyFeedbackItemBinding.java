/*
 * Gives typed access to R.layout.reply_feedback_item: a tvTime text view plus a bindable
 * ReplyFeedback item. Bindings are created by inflating a new tree or by wrapping an existing one
 * with bind. The component-less overloads pass DataBindingUtil's default component on to the
 * deprecated ones. setItem is abstract, so storing the item and scheduling the refresh belong to
 * the subclass, while getItem only returns the stored field.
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

import cn.wandersnail.internal.api.entity.resp.ReplyFeedback;
import cn.wandersnail.spptool.R;

public abstract class ReplyFeedbackItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setItem, and it may be null; it is read when the content text is
   * applied.
   */
  @Bindable
  protected ReplyFeedback item;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * tvTime is the only view exposed here; any other bound views are kept by the subclass.
   */
  protected ReplyFeedbackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  @NonNull
  public static ReplyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; root and attachToRoot act as they do for LayoutInflater.
    return ViewDataBinding.<ReplyFeedbackItemBinding>inflateInternal(inflater, R.layout.reply_feedback_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReplyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated row stays unattached.
    return ViewDataBinding.<ReplyFeedbackItemBinding>inflateInternal(inflater, R.layout.reply_feedback_item, null, false, component);
  }

  public static ReplyFeedbackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplyFeedbackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from reply_feedback_item.
    return (ReplyFeedbackItemBinding)bind(component, view, R.layout.reply_feedback_item);
  }

  /**
   * Implementations must both store the value and request a rebind for the view to change.
   */
  public abstract void setItem(@Nullable ReplyFeedback item);

  @Nullable
  public ReplyFeedback getItem() {
    return item;
  }
}
