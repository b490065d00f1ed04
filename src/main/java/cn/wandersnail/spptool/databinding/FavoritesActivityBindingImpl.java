/*
 * Keeps the favorites screen in step with the view model's favorites LiveData. The list is handed
 * to FavoritesRecyclerAdapter.refreshData for the RecyclerView, and an image view in slot 2 is
 * shown only when there is nothing to list. setViewModel and the LiveData observer just set bits
 * in mDirtyFlags (0x2 and 0x1) and request a rebind. executeBindings then reads the list once and
 * updates both views together. Bit 0x4 marks a full invalidation, so mask 0x7 covers every input.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.ui.common.favor.FavoritesViewModel;

public class FavoritesActivityBindingImpl extends FavoritesActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The toolbar is found by its id and placed in slot 3. No expression writes to it.
    sViewsWithIds.put(R.id.toolbar, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final AppCompatImageView mboundView2;

  public FavoritesActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 the root LinearLayout, 1 favoritesList, 2 the image view and 3 the toolbar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FavoritesActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One LiveData is observed, registered under local id 0 in executeBindings.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.favoritesList.setTag(null);
    setRootTag(root);
    // Sets 0x4 and schedules the first bind, so the list and the empty-state image are set before
    // display.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only id 12 is accepted; any other id returns false.
    if (12 == variableId) {
        setViewModel((cn.wandersnail.spptool.ui.common.favor.FavoritesViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FavoritesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x2 lies in mask 0x7, so a new view model re-reads favorites, re-registers the observer
        // and refreshes both views.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelFavorites((androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.spptool.data.entity.FavorDevice>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFavorites(androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.spptool.data.entity.FavorDevice>> ViewModelFavorites, int fieldId) {
    // Only fieldId 0, a change of the LiveData's value, marks the list dirty.
    if (fieldId == 0) {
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
        // The flags are copied and cleared in one locked step, so a change that arrives mid-bind
        // triggers another pass.
        mDirtyFlags = 0;
    }
    java.util.List<cn.wandersnail.spptool.data.entity.FavorDevice> viewModelFavoritesGetValue = null;
    boolean viewModelFavoritesGetValueIsEmpty = false;
    boolean viewModelFavoritesGetValueNullOrEmpty = false;
    int viewModelFavoritesGetValueNullOrEmptyViewVISIBLEViewGONE = 0;
    cn.wandersnail.spptool.ui.common.favor.FavoritesViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.util.List<cn.wandersnail.spptool.data.entity.FavorDevice>> viewModelFavorites = null;
    boolean viewModelFavoritesGetValueNull = false;

    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.favorites
                viewModelFavorites = viewModel.getFavorites();
            }
            // Observes the current favorites LiveData under id 0. A null view model passes null,
            // which stops observation of the previous LiveData.
            updateLiveDataRegistration(0, viewModelFavorites);


            if (viewModelFavorites != null) {
                // read viewModel.favorites.getValue()
                viewModelFavoritesGetValue = viewModelFavorites.getValue();
            }


        // A null value and an empty list are checked separately because isEmpty can only be called
        // on a non-null list.
        viewModelFavoritesGetValueNull = (viewModelFavoritesGetValue) == (null);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelFavoritesGetValueNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    // the list is only checked for emptiness when it is not null
    if ((dirtyFlags & 0x20L) != 0) {

            if (viewModelFavoritesGetValue != null) {
                // read viewModel.favorites.getValue().isEmpty()
                viewModelFavoritesGetValueIsEmpty = viewModelFavoritesGetValue.isEmpty();
            }
    }

    if ((dirtyFlags & 0x7L) != 0) {

            // read (viewModel.favorites.getValue()) == (null) ? true : viewModel.favorites.getValue().isEmpty()
            viewModelFavoritesGetValueNullOrEmpty = ((viewModelFavoritesGetValueNull) ? (true) : (viewModelFavoritesGetValueIsEmpty));
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelFavoritesGetValueNullOrEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


            // The image view is VISIBLE when there is no favorite to show and GONE otherwise.
            viewModelFavoritesGetValueNullOrEmptyViewVISIBLEViewGONE = ((viewModelFavoritesGetValueNullOrEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    if ((dirtyFlags & 0x7L) != 0) {

        this.mboundView2.setVisibility(viewModelFavoritesGetValueNullOrEmptyViewVISIBLEViewGONE);
        // The list, which may be null, goes to refreshData on every pass that matches mask 0x7, so
        // the adapter always sees the latest value.
        cn.wandersnail.spptool.ui.common.favor.FavoritesRecyclerAdapter.refreshData(this.favoritesList, viewModelFavoritesGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
