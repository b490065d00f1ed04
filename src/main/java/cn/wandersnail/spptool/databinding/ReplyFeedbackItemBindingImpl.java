/*
 * Concrete binding for a reply_feedback_item row: it shows a ReplyFeedback's content in tvContent.
 * setItem stores the item, sets dirty bit 0x1 and schedules a pass; invalidateAll sets 0x2 for a
 * full refresh. executeBindings copies and clears the flags under the object's lock, reads the
 * content once, and sets the text when either bit was set. tvTime is found and passed to the
 * parent, but this class never writes to it.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class ReplyFeedbackItemBindingImpl extends ReplyFeedbackItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvTime is listed by id at slot 2; tvContent at slot 1 is found by mapBindings
        // without an entry, which is why 3 slots are allocated.
        sViewsWithIds.put(R.id.tvTime, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvContent;

    public ReplyFeedbackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, tvContent at 1 and tvTime at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReplyFeedbackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // The tag is cleared on each view this class keeps, after mapping has used it.
        this.tvContent.setTag(null);
        setRootTag(root);
        // Schedules an initial pass, so tvContent is set even before any item is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; 0x1 is reserved for item changes.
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
        boolean variableSet = true;
        // Only variable id 8 is handled, the id setItem passes to notifyPropertyChanged; other ids
        // return false and change nothing.
        if (8 == variableId) {
            setItem((cn.wandersnail.internal.api.entity.resp.ReplyFeedback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.wandersnail.internal.api.entity.resp.ReplyFeedback Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps any pending full refresh while adding the item bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about property 8 before the rebind is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so an item set during the pass marks
        // a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local so the null check and the getter use the same item.
        cn.wandersnail.internal.api.entity.resp.ReplyFeedback item = this.item;
        java.lang.String itemContent = null;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the content is
        // read even though the item bit is clear.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemContent null, and tvContent is then set from null.
                if (item != null) {
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
