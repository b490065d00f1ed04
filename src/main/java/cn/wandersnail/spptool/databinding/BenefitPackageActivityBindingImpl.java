/*
 * Tracks pending work in the bit mask mDirtyFlags. setViewModel, invalidateAll and a change of the
 * observed loading LiveData each set a bit and request a rebind. executeBindings then clears the
 * mask and applies it. Views with ids take slots from a static table, and the root and progress
 * bar take fixed slots in the same bindings array.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.spptool.BR;
import cn.wandersnail.spptool.R;

/**
 * Binds the benefit package screen to its BenefitPackageViewModel: the progress bar shows while
 * loading.
 */
public class BenefitPackageActivityBindingImpl extends BenefitPackageActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to bindings slots: toolbar to 2, recyclerView to 3. Slots 0 and 1 are the root
    // layout and the progress bar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ProgressBar mboundView1;

  public BenefitPackageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the length of the bindings array, slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BenefitPackageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observed LiveData field: viewModel.loading, registered as 0
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets bit 0x4 so the first pass runs even with no view model. The view model is null, so
    // loading is false and the bar is hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment drops the other bits, but 0x4 alone already passes the 0x7 test in
        // executeBindings.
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
    // Any other id is not a variable of this layout, and false tells the caller it was ignored.
    if (BR.viewModel == variableId) {
      setViewModel((cn.wandersnail.spptool.ui.standard.mine.BenefitPackageViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable cn.wandersnail.spptool.ui.standard.mine.BenefitPackageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass read the view model again and move the LiveData registration
        // to its loading.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field id 0 means the LiveData value itself changed.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
          // Bit 0x1 means only the loading value changed. Returning true has the base class
          // schedule a rebind.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and resetting under the lock means a change during this pass sets a new bit and
    // causes another pass, so it is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    cn.wandersnail.spptool.ui.standard.mine.BenefitPackageViewModel viewModel = mViewModel;
    // 0x7 covers all three bits. For example, after a loading change, 0x1 & 0x7 = 0x1, so the
    // block runs.
    if ((dirtyFlags & 0x7L) != 0) {
        MutableLiveData<Boolean> viewModelLoading = viewModel == null ? null : viewModel.getLoading();
        // Moves the observer to this LiveData, or drops it when the view model is null, so
        // onFieldChange hears only the current loading.
        updateLiveDataRegistration(0, viewModelLoading);
        // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
        // hides the bar.
        boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading == null ? null : viewModelLoading.getValue());
        this.mboundView1.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
