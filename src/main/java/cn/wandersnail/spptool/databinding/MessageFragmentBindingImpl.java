/*
 * Keeps a message screen's views in step with a MessageViewModel. A progress bar, an empty-state
 * image and text, and a mark-all-read text each get a visibility computed from the view model's
 * loading, messages and showMarkAllRead LiveData. Setting the view model, or a change in one of
 * those three observed LiveData objects, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits, adds branch bits chosen from the loading value,
 * and applies only the visibilities whose inputs changed. Every method that touches mDirtyFlags
 * does so inside synchronized(this).
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageFragmentBindingImpl extends MessageFragmentBinding {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expression are located by id and placed at fixed slots of the
        // bindings array: tvTitle at 5, recyclerView at 6. Slots 0 to 4 hold the root and the four
        // views whose visibility is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.tvTitle, 5);
        sViewsWithIds.put(cn.wandersnail.spptool.R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This text view has no field on the base class; it is shown and hidden together with ivEmpty
     * as the empty-state hint.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    /**
     * mapBindings walks root into an array of 7 slots; the size must exceed the highest slot index
     * used, which is 6.
     */
    public MessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of locally observed fields, matching slots 0, 1 and 2 used by
     * updateLiveDataRegistration and onFieldChange. The casts rely on the slot layout: 3 is
     * ivEmpty, 1 progressBar, 6 recyclerView, 2 tvMarkAllRead and 5 tvTitle.
     */
    private MessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Tags are cleared once mapBindings has used them to find the views.
        this.ivEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        this.tvMarkAllRead.setTag(null);
        // The closing invalidateAll queues a full first pass, so every visibility is set even
        // before a view model is supplied.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10 alone. Each mask tested in executeBindings (0x1f, 0x1b,
     * 0x19, 0x1d) contains 0x10, so the next pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, which includes the all-ones start value of mDirtyFlags.
     */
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
     * Only variable id 14 is accepted and cast to MessageViewModel. A null passes the cast; an
     * object of another type throws ClassCastException. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.msg.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears in every mask of executeBindings. A new view model therefore recomputes all
     * three visibility groups and moves the three LiveData registrations onto the new model's
     * objects.
     */
    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.msg.MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 is loading, 1 messages, 2
     * showMarkAllRead. A true result tells the base class to schedule a rebind; unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onMessagesChanged((androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.wandersnail.spptool.data.entity.LocalMessage>>) object, fieldId);
            case 2 :
                return onShowMarkAllReadChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty. Bit 0x1 lies in all three masks, so a change to
     * loading can move the progress bar, the empty hint and mark-all-read.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies only in mask 0x1b, so a change to messages recomputes just the empty hint and
     * leaves the progress bar and mark-all-read alone.
     */
    private boolean onMessagesChanged(androidx.lifecycle.MutableLiveData<java.util.ArrayList<cn.wandersnail.spptool.data.entity.LocalMessage>> ViewModelMessages, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies only in mask 0x1d, so only tvMarkAllRead is recomputed.
     */
    private boolean onShowMarkAllReadChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowMarkAllRead, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock. A change arriving while views are being
        // set lands in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults matter. Loading defaults to false, the messages-empty test to false, and
        // markAllReadHidden to true, which is the value kept whenever loading is true.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.ArrayList<cn.wandersnail.spptool.data.entity.LocalMessage>> viewModelMessages = null;
        java.util.ArrayList<cn.wandersnail.spptool.data.entity.LocalMessage> viewModelMessagesGetValue = null;
        boolean viewModelMessagesEmpty = false;
        boolean viewModelMessagesNotEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowMarkAllRead = null;
        java.lang.Boolean viewModelShowMarkAllReadGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowMarkAllReadViewVISIBLEViewGONE = 0;
        boolean viewModelShowMarkAllReadUnboxed = false;
        boolean emptyHintHidden = false;
        boolean markAllReadHidden = true;
        int viewModelMessagesEmptyViewVISIBLEViewGONEViewModelLoadingViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        cn.wandersnail.spptool.ui.msg.MessageViewModel viewModel = mViewModel;

        // Any bit from 0x1 to 0x10 makes the pass re-read loading and re-register slot 0 with the
        // LiveData the current view model returns, so the observer follows a replaced view model.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            updateLiveDataRegistration(0, viewModelLoading);

                // safeUnbox turns a null Boolean into false. A missing view model or an unset
                // value therefore counts as not loading.
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.loading)
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            // For the empty-hint group, 0x80 is added when not loading and 0x100 when loading.
            // Only 0x80 is tested below, so while loading the messages LiveData is neither read
            // nor re-registered.
            if((dirtyFlags & 0x1bL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // For the mark-all-read group, 0x2000 is added when not loading. That bit gates
            // reading showMarkAllRead, so while loading that LiveData is not read and
            // markAllReadHidden keeps its default of true.
            if((dirtyFlags & 0x1dL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            // The progress bar is VISIBLE exactly when loading is true, and GONE otherwise.
            if((dirtyFlags & 0x19L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.loading) ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // When the view model is null or the messages value is null, viewModelMessagesEmpty stays
        // false and the list counts as non-empty. The empty hint is then hidden; only a real empty
        // list with loading false shows it.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.messages
                    viewModelMessages = viewModel.getMessages();
                }
            updateLiveDataRegistration(1, viewModelMessages);

                if (viewModelMessages != null) {
                    viewModelMessagesGetValue = viewModelMessages.getValue();
                }
                if (viewModelMessagesGetValue != null) {
                    // read ViewModel.messages.isEmpty()
                    viewModelMessagesEmpty = viewModelMessagesGetValue.isEmpty();
                }

                // read !ViewModel.messages.isEmpty()
                viewModelMessagesNotEmpty = !viewModelMessagesEmpty;
        }

        // After the negation, viewModelShowMarkAllReadUnboxed holds the "hide" value. A null
        // showMarkAllRead unboxes to false, becomes true, and hides tvMarkAllRead.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.showMarkAllRead
                    viewModelShowMarkAllRead = viewModel.getShowMarkAllRead();
                }
            updateLiveDataRegistration(2, viewModelShowMarkAllRead);

                if (viewModelShowMarkAllRead != null) {
                    viewModelShowMarkAllReadGetValue = viewModelShowMarkAllRead.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showMarkAllRead)
                viewModelShowMarkAllReadUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMarkAllReadGetValue);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showMarkAllRead)
                viewModelShowMarkAllReadUnboxed = !viewModelShowMarkAllReadUnboxed;
        }

        // Example: loading false with an empty list gives notEmpty false, so emptyHintHidden is
        // false and the hint is VISIBLE. Loading true makes emptyHintHidden true whatever the list
        // holds, so the hint is GONE.
        if ((dirtyFlags & 0x1bL) != 0) {

                // the empty hint is hidden while loading or when there are messages
                emptyHintHidden = androidxDatabindingViewDataBindingSafeUnboxViewModelLoading ? true : viewModelMessagesNotEmpty;
            if((dirtyFlags & 0x1bL) != 0) {
                if(emptyHintHidden) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                viewModelMessagesEmptyViewVISIBLEViewGONEViewModelLoadingViewVISIBLEViewGONE = ((emptyHintHidden) ? (View.GONE) : (View.VISIBLE));
        }

        // Example: loading false and showMarkAllRead true give markAllReadHidden false, so the
        // text is VISIBLE. Loading true skips the assignment and keeps it GONE.
        if ((dirtyFlags & 0x1dL) != 0) {

                // "mark all read" is hidden while loading or when it is not to be shown
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                    markAllReadHidden = viewModelShowMarkAllReadUnboxed;
                }
            if((dirtyFlags & 0x1dL) != 0) {
                if(markAllReadHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                androidxDatabindingViewDataBindingSafeUnboxViewModelShowMarkAllReadViewVISIBLEViewGONE = ((markAllReadHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // Views are touched only when their input bits are set. For instance, a messages-only
        // change (0x2) matches 0x1b but neither 0x19 nor 0x1d, so only ivEmpty and mboundView4 are
        // updated.
        if ((dirtyFlags & 0x1bL) != 0) {

            this.ivEmpty.setVisibility(viewModelMessagesEmptyViewVISIBLEViewGONEViewModelLoadingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelMessagesEmptyViewVISIBLEViewGONEViewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.tvMarkAllRead.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowMarkAllReadViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.messages
        flag 2 (0x4L): viewModel.showMarkAllRead
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): !(loading || !showMarkAllRead)
        flag 6 (0x40L): loading || !showMarkAllRead
        flag 7 (0x80L): !loading (empty hint)
        flag 8 (0x100L): loading (empty hint)
        flag 9 (0x200L): !loading (progress bar)
        flag 10 (0x400L): loading (progress bar)
        flag 11 (0x800L): !(loading || !messages.isEmpty())
        flag 12 (0x1000L): loading || !messages.isEmpty()
        flag 13 (0x2000L): !loading (mark all read)
        flag 14 (0x4000L): loading (mark all read)
    flag mapping end*/
}
