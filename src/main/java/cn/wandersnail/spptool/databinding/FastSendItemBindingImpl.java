/*
 * Binds one fast-send row: the item's encoding, name and command fill three text views, and the
 * view model's sortMode and manageMode LiveData flags decide which side controls are visible.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes the bits in one step and touches only the views whose inputs
 * changed. Bit 0x1 marks a sortMode change, 0x2 a manageMode change, 0x4 a new item, 0x8 a new
 * view model and 0x10 a full invalidation, so each mask in executeBindings names the inputs that
 * one view depends on.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.data.entity.FastSendCmd;
import cn.wandersnail.spptool.ui.standard.fast.FastSendViewModel;

public class FastSendItemBindingImpl extends FastSendItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 6 holds the view found by R.id.chk. The other slots, 0 to 5, hold the views that the
    // private constructor casts.
    sViewsWithIds.put(R.id.chk, 6);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final AppCompatTextView mboundView1;
  @NonNull
  private final AppCompatTextView mboundView2;
  @NonNull
  private final AppCompatTextView mboundView3;

  public FastSendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns seven slots, read as 0 the root FrameLayout, 1 to 3 the text views, 4
    // roundTextView, 5 imageView and 6 the check box.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FastSendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are tracked, id 0 for sortMode and id 1 for manageMode, matching the cases
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
        );
    // Tags are cleared on every view that executeBindings writes to. The check box gets no such
    // call because no expression ever touches it.
    this.imageView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.roundTextView.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so every view gets its values before the row is shown.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: 0x10 alone matches every mask in executeBindings (0x14, 0x19
        // and 0x1b), so all views are rebound.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A non-zero value means some input changed since the last executeBindings. The field's
        // initial all-ones value also counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 8 goes to setItem and id 12 to setViewModel. Any other id returns false, so the caller
    // can tell the variable does not belong to this layout.
    if (8 == variableId) {
        setItem((cn.wandersnail.spptool.data.entity.FastSendCmd) variable);
    }
    else if (12 == variableId) {
        setViewModel((cn.wandersnail.spptool.ui.standard.fast.FastSendViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable FastSendCmd Item) {
    this.mItem = Item;
    synchronized(this) {
        // 0x4 is covered only by mask 0x14, so a new item refreshes the three text views and
        // leaves visibility alone.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FastSendViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x8 is in masks 0x19 and 0x1b, so a new view model re-reads both LiveData flags and
        // re-registers their observers while the texts stay as they are.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that was passed to updateLiveDataRegistration: 0 is sortMode and 1
    // is manageMode. A true return asks the base class for a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelSortMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelManageMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSortMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSortMode, int fieldId) {
    // fieldId 0 means the LiveData value itself changed. Any other id is ignored.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelManageMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelManageMode, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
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
        // The flags are copied and zeroed under the lock, so a flag set during this pass stays in
        // mDirtyFlags for the next rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    cn.wandersnail.spptool.data.entity.FastSendCmd item = mItem;
    cn.wandersnail.spptool.ui.standard.fast.FastSendViewModel viewModel = mViewModel;
    java.lang.String itemEncoding = null;
    java.lang.Boolean viewModelManageModeGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelManageMode = null;
    java.lang.Boolean viewModelSortModeGetValue = null;
    boolean viewModelManageModeGetValueBoolean = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSortMode = null;
    java.lang.String itemName = null;
    java.lang.String itemCmd = null;
    boolean viewModelSortModeGetValueBoolean = false;
    int viewModelSortModeViewVISIBLEViewGONE = 0;
    boolean viewModelManageModeOrSortMode = false;
    int viewModelManageModeOrSortModeViewGONEViewVISIBLE = 0;
    java.lang.Boolean viewModelSortModeGetValue1 = null;

    if ((dirtyFlags & 0x14L) != 0) {



            // A null item leaves all three strings null, so the text views are cleared rather than
            // left showing the previous row.
            if (item != null) {
                // read item.name
                itemName = item.getName();
                // read item.encoding
                itemEncoding = item.getEncoding();
                // read item.cmd
                itemCmd = item.getCmd();
            }
    }
    if ((dirtyFlags & 0x1bL) != 0) {


        // 0x19 leaves out the manageMode bit, so a change that touches only manageMode skips
        // reading sortMode here.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sortMode
                    viewModelSortMode = viewModel.getSortMode();
                }
                // Registering under id 0 observes the current sortMode LiveData. When the view
                // model or its LiveData is null, null is passed and the previous one stops being
                // observed.
                updateLiveDataRegistration(0, viewModelSortMode);


                if (viewModelSortMode != null) {
                    // read viewModel.sortMode.getValue()
                    viewModelSortModeGetValue = viewModelSortMode.getValue();
                }


                // read safeUnbox(viewModel.sortMode.getValue())
                viewModelSortModeGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortModeGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelSortModeGetValueBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.sortMode.getValue() ? View.VISIBLE : View.GONE
                viewModelSortModeViewVISIBLEViewGONE = ((viewModelSortModeGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if (viewModel != null) {
            // read viewModel.manageMode
            viewModelManageMode = viewModel.getManageMode();
        }
        // manageMode is read for any of the four bits in 0x1b, because the combined visibility
        // below needs it even when only sortMode changed.
        updateLiveDataRegistration(1, viewModelManageMode);


        if (viewModelManageMode != null) {
            // read viewModel.manageMode.getValue()
            viewModelManageModeGetValue = viewModelManageMode.getValue();
        }


        // read safeUnbox(viewModel.manageMode.getValue())
        viewModelManageModeGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelManageModeGetValue);
        if((dirtyFlags & 0x1bL) != 0) {
            if(viewModelManageModeGetValueBoolean) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    // sort mode is only needed here when manage mode is off
    if ((dirtyFlags & 0x20L) != 0) {



            if (viewModel != null) {
                // read viewModel.sortMode
                viewModelSortMode = viewModel.getSortMode();
            }
            updateLiveDataRegistration(0, viewModelSortMode);


            // Example: with only 0x2 set and manageMode false, the earlier sortMode block was
            // skipped. This re-read supplies the real sortMode value; without it the combined
            // result would always use false. If the LiveData is null, the earlier value is kept,
            // and that value is also null.
            viewModelSortModeGetValue1 = viewModelSortMode != null ? viewModelSortMode.getValue() : viewModelSortModeGetValue;
            // read safeUnbox(viewModel.sortMode.getValue())
            viewModelSortModeGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortModeGetValue1);
        if((dirtyFlags & 0x19L) != 0) {
            if(viewModelSortModeGetValueBoolean) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }

    if ((dirtyFlags & 0x1bL) != 0) {

            // read viewModel.manageMode.getValue() ? true : viewModel.sortMode.getValue()
            viewModelManageModeOrSortMode = ((viewModelManageModeGetValueBoolean) ? (true) : (viewModelSortModeGetValueBoolean));
        if((dirtyFlags & 0x1bL) != 0) {
            if(viewModelManageModeOrSortMode) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }


            // read (viewModel.manageMode.getValue() ? true : viewModel.sortMode.getValue()) ? View.GONE : View.VISIBLE
            viewModelManageModeOrSortModeViewGONEViewVISIBLE = ((viewModelManageModeOrSortMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // imageView shows only in sort mode: true gives VISIBLE, while false or null gives GONE.
        this.imageView.setVisibility(viewModelSortModeViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        // mboundView1 shows the encoding, mboundView2 the name and mboundView3 the command.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemEncoding);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCmd);
    }
    if ((dirtyFlags & 0x1bL) != 0) {

        // roundTextView is hidden while either mode is on.
        this.roundTextView.setVisibility(viewModelManageModeOrSortModeViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
