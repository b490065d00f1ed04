/*
 * Keeps the fast-send screen's views in step with a FastSendViewModel through dirty-bit
 * bookkeeping. Any of these ORs a bit into mDirtyFlags under a lock and asks for a rebind: setting
 * the model, invalidating everything, or a change in either observed LiveData (the checkable
 * command list or the select-all flag). executeBindings later takes and clears those bits and
 * re-reads only the parts they cover. It then refreshes the LiveData registrations and updates the
 * delete icon's visibility, the recycler view's data and the select-all label. The constructor
 * must map the views and call invalidateAll so that the first pass binds everything.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.spptool.R;

public class FastSendActivityBindingImpl extends FastSendActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry an id but no binding expression to their slots in the
     * bindings array, slots 4 to 10. Slots 0 to 3 hold the root and the three bound views, read by
     * index in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.layoutEdit, 5);
        sViewsWithIds.put(R.id.itemSelectAll, 6);
        sViewsWithIds.put(R.id.ivSelectAll, 7);
        sViewsWithIds.put(R.id.itemDelete, 8);
        sViewsWithIds.put(R.id.itemSend, 9);
        sViewsWithIds.put(R.id.itemExport, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 11 is the length of the bindings array: slots 0 through 10, matching the highest index used
     * below.
     */
    public FastSendActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FastSendActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: id 0 is checkableCmds and id 1 is selectAll,
        // as handled in onFieldChange. Each cast pulls a view out of its slot, for example slot 8
        // becomes itemDelete. The slot numbers here must agree with sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Once mapped, the bound views' tags are cleared, and setRootTag then ties the root view
        // back to this binding.
        this.ivDelete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvSelectAll.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the first rebind covers all expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing still covers everything. 0x8 lies in both masks used
                // by executeBindings (0xd and 0xe), so the list-driven and the select-all-driven
                // updates both run on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone viewModel bit or invalidate bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the ID of the viewModel variable
        if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.standard.fast.FastSendViewModel) variable);
        }
        else {
            // Unknown ids leave the binding untouched and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.fast.FastSendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks 0xd and 0xe, so a new model refreshes both LiveData
            // registrations and every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument given to updateLiveDataRegistration in
        // executeBindings: 0 for the command list, 1 for the select-all flag. Returning true tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckableCmds((androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.commons.base.entity.CheckableItem<cn.wandersnail.spptool.data.entity.FastSendCmd>>>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectAll((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckableCmds(androidx.lifecycle.MutableLiveData<java.util.List<cn.wandersnail.commons.base.entity.CheckableItem<cn.wandersnail.spptool.data.entity.FastSendCmd>>> ViewModelCheckableCmds, int fieldId) {
        // Only fieldId 0 marks the list dirty. Any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelectAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in mask 0xe but not in 0xd, so a select-all change refreshes only the
                    // label, not the list or the delete icon.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.wandersnail.spptool.ui.standard.fast.FastSendViewModel viewModel = mViewModel;
        // These defaults apply when a branch is skipped or the model is null: the delete icon is
        // visible, and the list and label are null.
        int ivDeleteVisibility = android.view.View.VISIBLE;
        java.lang.Boolean viewModelSelectAllGetValue = null;
        java.util.List<cn.wandersnail.commons.base.entity.CheckableItem<cn.wandersnail.spptool.data.entity.FastSendCmd>> viewModelCheckableCmdsGetValue = null;
        java.lang.String tvSelectAllText = null;

        // 0xf is the union of the four source bits (0x1, 0x2, 0x4, 0x8); if none of them is set,
        // nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is checkableCmds (0x1), viewModel (0x4) and invalidate (0x8) combined. A
            // selectAll change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.commons.base.entity.CheckableItem<cn.wandersnail.spptool.data.entity.FastSendCmd>>> viewModelCheckableCmds = null;
                if (viewModel != null) {
                    // read viewModel.checkableCmds
                    viewModelCheckableCmds = viewModel.getCheckableCmds();
                }
                // Re-registers local field 0 against whichever LiveData the current model
                // supplies, so swapping models moves the observation. A null model passes null
                // here.
                updateLiveDataRegistration(0, viewModelCheckableCmds);

                // With no LiveData the value stays null, and the size read below treats null as
                // size 0, the same as an empty list.
                if (viewModelCheckableCmds != null) {
                    // read viewModel.checkableCmds.getValue()
                    viewModelCheckableCmdsGetValue = viewModelCheckableCmds.getValue();
                }

                // read viewModel.checkableCmds.getValue().size()
                int viewModelCheckableCmdsSizeInt0 = viewModelCheckableCmdsGetValue != null ? viewModelCheckableCmdsGetValue.size() : 0;

                // read viewModel.checkableCmds.getValue().size() > 0
                boolean viewModelCheckableCmdsNotEmpty = (viewModelCheckableCmdsSizeInt0) > (0);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelCheckableCmdsNotEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.checkableCmds.getValue().size() > 0 ? View.GONE : View.VISIBLE
                if (viewModelCheckableCmdsNotEmpty) {
                    // Example: a list of 3 items gives 3 > 0, so ivDelete becomes GONE. An empty,
                    // null or absent list leaves it VISIBLE.
                    ivDeleteVisibility = android.view.View.GONE;
                }
            }
            // 0xe is selectAll (0x2), viewModel (0x4) and invalidate (0x8) combined. A list change
            // alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelectAll = null;
                if (viewModel != null) {
                    // read viewModel.selectAll
                    viewModelSelectAll = viewModel.getSelectAll();
                }
                // Same re-registration as for field 0, here for the select-all LiveData under
                // local field 1.
                updateLiveDataRegistration(1, viewModelSelectAll);

                // Without a model the value stays null. safeUnbox then reads it as false, which
                // picks the second of the two labels.
                if (viewModelSelectAll != null) {
                    // read viewModel.selectAll.getValue()
                    viewModelSelectAllGetValue = viewModelSelectAll.getValue();
                }

                // read viewModel.selectAll.getValue() == true
                boolean viewModelSelectAllChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectAllGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSelectAllChecked) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read (viewModel.selectAll.getValue() == true) ? "全不选" : "全选"
                tvSelectAllText = ((viewModelSelectAllChecked) ? ("全不选") : ("全选"));
            }
        }
        // Views are touched only for the bits that cover them, so a select-all change never
        // re-sends the list to the adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            this.ivDelete.setVisibility(ivDeleteVisibility);
            // updateAdapter receives the raw list value, which is null when there is no model, no
            // LiveData or no value.
            cn.wandersnail.spptool.ui.standard.fast.FastSendAdapter.updateAdapter(this.recyclerView, viewModelCheckableCmdsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Inside this branch the label is always one of the two fixed strings, because a null
            // flag counts as false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectAll, tvSelectAllText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkableCmds
        flag 1 (0x2L): viewModel.selectAll
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.checkableCmds.getValue().size() > 0 is false
        flag 5 (0x20L): viewModel.checkableCmds.getValue().size() > 0 is true
        flag 6 (0x40L): viewModel.selectAll.getValue() == true is false
        flag 7 (0x80L): viewModel.selectAll.getValue() == true is true
    flag mapping end*/
}
