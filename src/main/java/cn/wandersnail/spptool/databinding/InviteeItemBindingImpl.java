/*
 * Shows one invite record. setItem stores the record, sets bit 0x1 and requests a rebind, and
 * executeBindings later copies the nickname into the text view held in slot 1. tvTime is only
 * found by id and passed to the base class, so it is left to outside code.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.BR;
import cn.wandersnail.spptool.R;

/**
 * Concrete invitee_item binding. It observes no fields, so a change inside the record shows only
 * after setItem is called again.
 */
public class InviteeItemBindingImpl extends InviteeItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tvTime fills slot 2 by id. Slots 0 and 1 are the root and the nickname view, found by their
    // binding tags, so the array has 3 slots.
    sViewsWithIds.put(R.id.tvTime, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public InviteeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private InviteeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit. The 0x3 mask below includes it, so the nickname is written on the
        // first pass even if no item was set; it is written as null then.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.item == variableId) {
      setItem((cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord Item) {
    this.mItem = Item;
    synchronized(this) {
        // OR keeps any pending full-rebind bit.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Swapped under the lock, so a setItem that arrives during the pass sets its bit afresh
        // and gets its own pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord item = mItem;
    java.lang.String itemNickname = null;
    // Example: after setItem, flags are 0x1, and 0x1 & 0x3 = 1, so the text is rewritten. With
    // flags 0 the view is not touched.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            // read item.nickname
            itemNickname = item.getNickname();
        }
        // A null record or nickname passes null, which leaves the view empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemNickname);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
