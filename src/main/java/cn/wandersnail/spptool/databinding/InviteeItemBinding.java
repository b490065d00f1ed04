/*
 * Declares the typed handle for invitee_item: tvTime found by id, plus the bindable record. The
 * static inflate and bind route the invitee_item layout id through ViewDataBinding, and the
 * concrete subclass writes the nickname whenever setItem schedules a pass.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord;
import cn.wandersnail.spptool.R;

/**
 * Data binding for invitee_item with one variable, item: the friend's nickname is bound, the time
 * is set by the adapter.
 */
public abstract class InviteeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  /**
   * The subclass assigns this only in setItem, which also marks it dirty. getItem returns the last
   * value set, including null.
   */
  @Bindable
  protected RegisterInviteRecord mItem;

  protected InviteeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  public abstract void setItem(@Nullable RegisterInviteRecord item);

  @Nullable
  public RegisterInviteRecord getItem() {
    return mItem;
  }

  @NonNull
  public static InviteeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params.
    return ViewDataBinding.<InviteeItemBinding>inflateInternal(inflater, R.layout.invitee_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static InviteeItemBinding bind(@NonNull View view) {
    // Expects a view inflated from invitee_item; the cast relies on the layout id mapping to this
    // type.
    return (InviteeItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.invitee_item);
  }
}
