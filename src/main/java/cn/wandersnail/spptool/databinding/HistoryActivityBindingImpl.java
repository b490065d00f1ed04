/*
 * Feeds the histories of the view model into the recycler view. setViewModel sets a bit and
 * requests a rebind. executeBindings then reads viewModel.histories, observes that LiveData in
 * slot 0 and passes its current value to HistoryAdapter.updateHistory. Later LiveData changes come
 * back through onFieldChange, set their own bit and run the same pass. The LiveData observer only
 * runs once a lifecycle owner is set on the binding.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.BR;
import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.standard.his.HistoryViewModel;

/**
 * Dirty bits: 0x1 histories, 0x2 viewModel, 0x4 full rebind.
 */
public class HistoryActivityBindingImpl extends HistoryActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The list and toolbar are found by id in slots 1 and 2, and slot 0 holds the root, hence 3
    // slots.
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public HistoryActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private HistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: slot 0 is viewModel.histories.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 replaces any pending bits. The 0x7 mask still lets the whole pass run.
        mDirtyFlags = 0x4L;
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
    if (BR.viewModel == variableId) {
        setViewModel((HistoryViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HistoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // This bit alone is enough, because every bit leads to the same work: both checks in
        // executeBindings use 0x7.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelHistories(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHistories(int fieldId) {
    // LiveData changes arrive with BR._all. Any other fieldId returns false and schedules nothing.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.util.List<cn.wandersnail.spptool.data.entity.WriteHistory> viewModelHistoriesGetValue = null;
    HistoryViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.spptool.data.entity.WriteHistory>> viewModelHistories = null;

    if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.histories
                viewModelHistories = viewModel.getHistories();
            }
            // Registering the new LiveData, or null when there is no view model, moves the
            // observer off whatever slot 0 held before. Example: after setViewModel(a) then
            // setViewModel(b), changes to a's histories no longer trigger rebinds.
            updateLiveDataRegistration(0, viewModelHistories);
            if (viewModelHistories != null) {
                // read viewModel.histories.getValue()
                viewModelHistoriesGetValue = viewModelHistories.getValue();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        cn.wandersnail.spptool.ui.standard.his.HistoryAdapter.updateHistory(this.recyclerView, viewModelHistoriesGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
