/*
 * Keeps benefit_package_item's name and description views in step with the item variable through a
 * dirty-flag cycle. setItem or invalidateAll set bits under the binding's lock and request a
 * rebind. executeBindings later takes and clears those bits and writes both texts. The four views
 * looked up by id are only passed to the base class and are left to outside code.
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
 * Concrete benefit_package_item binding. It observes no fields, so a change inside the package
 * shows only after setItem is called again.
 */
public class BenefitPackageItemBindingImpl extends BenefitPackageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 3 to 6 come from view ids. Slots 0 to 2 are the root and the two bound text views,
    // found by their binding tags, which is why mapBindings is asked for 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvSendTime, 3);
    sViewsWithIds.put(R.id.tvExpireTime, 4);
    sViewsWithIds.put(R.id.btnUse, 5);
    sViewsWithIds.put(R.id.btnTransfer, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public BenefitPackageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BenefitPackageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the layout's binding tag once the view has been mapped into its slot.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Makes the first pass write both texts even if setItem is never called; they are written as
    // null then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment of the full-rebind bit 0x2, which the 0x3 mask in executeBindings
        // covers, so every bound text is rewritten.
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
      setItem((cn.wandersnail.internal.api.entity.resp.BenefitPackage) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable cn.wandersnail.internal.api.entity.resp.BenefitPackage Item) {
    this.mItem = Item;
    synchronized(this) {
        // OR keeps any pending full-rebind bit. The 0x1 bit alone still passes the 0x3 mask.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the binding object itself that item changed; the views change only
    // when the requested pass runs.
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
        // Flags are copied and cleared under the same lock setItem uses. A setItem that lands
        // during the pass therefore sets its bit again for a later pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // item is read once for the whole pass. Example: setItem(null) sets 0x1, and 0x1 & 0x3 is
    // nonzero, so both setText calls receive null and the two views are blanked.
    cn.wandersnail.internal.api.entity.resp.BenefitPackage item = mItem;
    java.lang.String itemName = null;
    java.lang.String itemDescription = null;
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            // read item.name, item.description
            itemName = item.getName();
            itemDescription = item.getDescription();
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDescription);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
