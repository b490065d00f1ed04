/*
 * Fills one msg_item row from a LocalMessage. setMsg stores the message and marks it dirty;
 * executeBindings then reads title, content and hasRead and applies texts, colors and the
 * visibility of tvMarkRead. A read message gets gray title, content and time with tvMarkRead
 * INVISIBLE. An unread one, or a null hasRead, gets the normal colors with tvMarkRead VISIBLE. No
 * LiveData is observed, so a change inside an already-set message shows only after setMsg or
 * invalidateAll.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MsgItemBindingImpl extends MsgItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // content and bottomSpace are located by id at slots 5 and 6. Slots 0 to 4 are the root,
        // tvTitle, tvContent, tvTime and tvMarkRead, which carry bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.content, 5);
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.bottomSpace, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array of 7 slots covers indices 0 through 6.
     */
    public MsgItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed up means no observed fields, which is why onFieldChange has no cases. The casts
     * must follow the base constructor order: bottomSpace, content, tvContent, tvMarkRead, tvTime,
     * tvTitle.
     */
    private MsgItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvMarkRead.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        // Tags are cleared before invalidateAll, so the first pass applies the unread style even
        // when no message has been set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 alone is enough to trigger a full update, because the only mask tested in
     * executeBindings is 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * A wrong object type for BR.msg throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the msg id is accepted; any other id returns false.
        if (cn.wandersnail.spptool.BR.msg == variableId) {
            setMsg((cn.wandersnail.spptool.data.entity.LocalMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same message again still sets bit 0x1 and rebinds every view.
     */
    @Override
    public void setMsg(@Nullable cn.wandersnail.spptool.data.entity.LocalMessage Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.wandersnail.spptool.BR.msg);
        super.requestRebind();
    }

    /**
     * No observed fields exist, so every call returns false and no rebind is requested from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and reset together under the lock, so a setMsg arriving during the pass
        // leaves its bit set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String msgContent = null;
        int tvContentAndroidColorGrayTvContentAndroidColorTextColor = 0;
        int msgHasReadViewINVISIBLEViewVISIBLE = 0;
        java.lang.String msgTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMsgHasRead = false;
        int tvTimeAndroidColorGrayTvTimeCnWandersnailSppToolColorSubTextColor = 0;
        java.lang.Boolean msgHasRead = null;
        int tvTitleAndroidColorGrayTvTitleAndroidColorBlack = 0;

        cn.wandersnail.spptool.data.entity.LocalMessage msg = mMsg;

        // Both inputs share the mask 0x3, so any change recomputes all four outputs from the
        // current message.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message, title and content stay null and hasRead unboxes to false.
                // The row then shows empty texts in the unread colors.
                if (msg != null) {
                    // read Msg.content
                    msgContent = msg.getContent();
                    // read Msg.hasRead
                    msgHasRead = msg.getHasRead();
                    // read Msg.title
                    msgTitle = msg.getTitle();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Msg.hasRead)
                androidxDatabindingViewDataBindingSafeUnboxMsgHasRead = androidx.databinding.ViewDataBinding.safeUnbox(msgHasRead);
            // 0x2a8 and 0x154 each add four branch bits for read and unread. Nothing later in this
            // method tests them.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMsgHasRead) {
                        dirtyFlags |= 0x2a8L;
                }
                else {
                        dirtyFlags |= 0x154L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Msg.hasRead) ? @color/gray : @color/subTextColor
                tvTimeAndroidColorGrayTvTimeCnWandersnailSppToolColorSubTextColor = ((androidxDatabindingViewDataBindingSafeUnboxMsgHasRead) ? (getColorFromResource(tvTime, cn.wandersnail.spptool.R.color.gray)) : (getColorFromResource(tvTime, cn.wandersnail.spptool.R.color.subTextColor)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(Msg.hasRead) ? @color/gray : @color/textColor
                tvContentAndroidColorGrayTvContentAndroidColorTextColor = ((androidxDatabindingViewDataBindingSafeUnboxMsgHasRead) ? (getColorFromResource(tvContent, cn.wandersnail.spptool.R.color.gray)) : (getColorFromResource(tvContent, cn.wandersnail.spptool.R.color.textColor)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(Msg.hasRead) ? @color/gray : @color/black
                tvTitleAndroidColorGrayTvTitleAndroidColorBlack = ((androidxDatabindingViewDataBindingSafeUnboxMsgHasRead) ? (getColorFromResource(tvTitle, cn.wandersnail.spptool.R.color.gray)) : (getColorFromResource(tvTitle, cn.wandersnail.spptool.R.color.black)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(Msg.hasRead) ? View.INVISIBLE : View.VISIBLE
                msgHasReadViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxMsgHasRead) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Example: hasRead true sets tvTitle, tvContent and tvTime to @color/gray and makes
        // tvMarkRead INVISIBLE. INVISIBLE keeps its space in the layout, unlike GONE. hasRead
        // false gives black, textColor and subTextColor, with tvMarkRead VISIBLE. Colors are
        // resolved through each view's own context.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, msgContent);
            this.tvContent.setTextColor(tvContentAndroidColorGrayTvContentAndroidColorTextColor);
            this.tvMarkRead.setVisibility(msgHasReadViewINVISIBLEViewVISIBLE);
            this.tvTime.setTextColor(tvTimeAndroidColorGrayTvTimeCnWandersnailSppToolColorSubTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, msgTitle);
            this.tvTitle.setTextColor(tvTitleAndroidColorGrayTvTitleAndroidColorBlack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Msg
        flag 1 (0x2L): invalidate all
        flags 2, 4, 6, 8 (0x154L): !Msg.hasRead
        flags 3, 5, 7, 9 (0x2a8L): Msg.hasRead
    flag mapping end*/
}
