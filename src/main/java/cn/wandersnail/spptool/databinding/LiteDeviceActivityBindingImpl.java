/*
 * Binds the lite device screen's views to a DeviceViewModel in both directions. LiveData values
 * from the view model are pushed into text fields, check boxes, visibilities, rotations and the
 * enabled state of roundButton, while edits and checks made in the views are written back into the
 * same LiveData objects, and four clicks call view-model methods. Changes are tracked as bits in
 * mDirtyFlags: setViewModel and each observed LiveData set a bit, a rebind is requested, and
 * executeBindings takes and clears the bits under a lock, then re-reads and re-applies only the
 * affected values. Each LiveData is observed in one of 16 numbered slots, and the slot given to
 * updateLiveDataRegistration is the localFieldId that onFieldChange later receives. The inverse
 * listeners and click callbacks read mViewModel only when they fire, so replacing the view model
 * needs no re-registration of them.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.spptool.BR;
import cn.wandersnail.spptool.R;

/**
 * Implementing ClickCallback.ClickListener lets the four ClickCallback objects built in the
 * constructor hand every click back to _internalCallbackOnClick together with the number each was
 * built with.
 */
public class LiteDeviceActivityBindingImpl extends LiteDeviceActivityBinding implements cn.wandersnail.spptool.generated.callback.ClickCallback.ClickListener {

    /**
     * Null because this layout declares no included layouts that would need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array indexes 19 to 33 of the bindings array built by mapBindings; these
     * views are found by id, and none of them has a value or listener bound here, since
     * executeBindings never touches them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.layoutReceiveSetting, 21);
        sViewsWithIds.put(R.id.ivMenu, 22);
        sViewsWithIds.put(R.id.countDivider, 23);
        sViewsWithIds.put(R.id.countGuideline, 24);
        sViewsWithIds.put(R.id.recIndicator, 25);
        sViewsWithIds.put(R.id.tvRecColon, 26);
        sViewsWithIds.put(R.id.sendIndicator, 27);
        sViewsWithIds.put(R.id.tvSendColon, 28);
        sViewsWithIds.put(R.id.layoutWrite, 29);
        sViewsWithIds.put(R.id.writeDivider, 30);
        sViewsWithIds.put(R.id.layoutValue, 31);
        sViewsWithIds.put(R.id.layoutWriteSettings, 32);
        sViewsWithIds.put(R.id.lv, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These views at array indexes 18, 4 and 6 (and rootLayout at 0) are held as fields of this
     * class rather than of the base class; the constructor fills them from the bindings array
     * before any bind runs.
     */
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView roundTextViewLogSelectTip;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox checkBoxThird;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageViewThird;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The four click listeners are final and created once in the constructor; executeBindings
     * attaches them only when a full refresh is pending, so a new view model reuses the same
     * objects.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener autoScrollListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each check change of checkBoxFirst. The new state is dropped when there is
        // no view model or no autoScroll LiveData. setValue must run on the main thread, which
        // holds for view callbacks.
        @Override
        public void onChange() {
            // Inverse of viewModel.autoScroll.getValue()
            //         is viewModel.autoScroll.setValue(checked)
            boolean checked = checkBoxFirst.isChecked();
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.autoScroll != null
            boolean viewModelAutoScrollJavaLangObjectNull = false;
            // viewModel.autoScroll
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoScroll = null;



            // Because mViewModel is copied into a local first, a setViewModel call that lands
            // during this handler cannot swap the object between the null check and the setValue
            // call.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAutoScroll = viewModel.getAutoScroll();

                viewModelAutoScrollJavaLangObjectNull = (viewModelAutoScroll) != (null);
                if (viewModelAutoScrollJavaLangObjectNull) {




                    // setValue reaches onAutoScrollChanged through the registration in slot 13,
                    // which sets bit 0x2000; the rebind then calls setChecked on checkBoxFirst
                    // with the same state, and the adapter leaves the box alone when it already
                    // matches, so the change does not bounce back and forth.
                    viewModelAutoScroll.setValue(checked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener loopWriteListener = new androidx.databinding.InverseBindingListener() {
        // Same as autoScrollListener, but for checkBoxSecond and loopWrite.
        @Override
        public void onChange() {
            // Inverse of viewModel.loopWrite.getValue()
            //         is viewModel.loopWrite.setValue(checked)
            boolean checked = checkBoxSecond.isChecked();
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loopWrite != null
            boolean viewModelLoopWriteJavaLangObjectNull = false;
            // viewModel.loopWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoopWrite = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoopWrite = viewModel.getLoopWrite();

                viewModelLoopWriteJavaLangObjectNull = (viewModelLoopWrite) != (null);
                if (viewModelLoopWriteJavaLangObjectNull) {




                    // This value returns through slot 12 (bit 0x1000) and is applied to
                    // checkBoxSecond with setChecked on the next bind, which is a no-op when the
                    // box already holds that state.
                    viewModelLoopWrite.setValue(checked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener asciiContentListener = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of clearEditTextFirst. The text is stored as-is, so clearing the
        // field stores an empty string, not null.
        @Override
        public void onChange() {
            // Inverse of viewModel.asciiContent.getValue()
            //         is viewModel.asciiContent.setValue(textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(clearEditTextFirst);
            // localize variables for thread safety
            // viewModel.asciiContent != null
            boolean viewModelAsciiContentJavaLangObjectNull = false;
            // viewModel
            cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.asciiContent
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAsciiContent = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAsciiContent = viewModel.getAsciiContent();

                viewModelAsciiContentJavaLangObjectNull = (viewModelAsciiContent) != (null);
                if (viewModelAsciiContentJavaLangObjectNull) {




                    // The stored text returns through slot 15 (bit 0x8000), and the next bind
                    // hands the same string to setText on clearEditTextFirst, where the adapter
                    // skips equal text, so typing is not disturbed by its own echo.
                    viewModelAsciiContent.setValue(textString);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener writeDelayListener = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of editText, for example "250" stores 250. The current
        // writeDelay value is unboxed as the fallback, so that LiveData needs a non-null value
        // whenever this text changes.
        @Override
        public void onChange() {
            // Inverse of viewModel.writeDelay.getValue()
            //         is viewModel.writeDelay.setValue(parse(textString, viewModel.writeDelay.getValue()))
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.writeDelay
            androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelWriteDelay = null;
            // viewModel
            cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.writeDelay != null
            boolean viewModelWriteDelayJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelWriteDelay = viewModel.getWriteDelay();

                viewModelWriteDelayJavaLangObjectNull = (viewModelWriteDelay) != (null);
                if (viewModelWriteDelayJavaLangObjectNull) {


                    // falls back to the current delay when the text is no number
                    viewModelWriteDelay.setValue(androidx.databinding.ViewDataBinding.parse(textString, viewModelWriteDelay.getValue().longValue()));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener filterKeywordListener = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of clearEditTextSecond and stores the text as-is.
        @Override
        public void onChange() {
            // Inverse of viewModel.filterKeyword.getValue()
            //         is viewModel.filterKeyword.setValue(textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(clearEditTextSecond);
            // localize variables for thread safety
            // viewModel.filterKeyword != null
            boolean viewModelFilterKeywordJavaLangObjectNull = false;
            // viewModel.filterKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFilterKeyword = null;
            // viewModel
            cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFilterKeyword = viewModel.getFilterKeyword();

                viewModelFilterKeywordJavaLangObjectNull = (viewModelFilterKeyword) != (null);
                if (viewModelFilterKeywordJavaLangObjectNull) {




                    // The keyword comes back through slot 6 (bit 0x40) and is set on
                    // clearEditTextSecond again on the next bind, where equal text is skipped.
                    viewModelFilterKeyword.setValue(textString);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener hexContentListener = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of clearEditTextThird and stores the text unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.hexContent.getValue()
            //         is viewModel.hexContent.setValue(textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(clearEditTextThird);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.hexContent != null
            boolean viewModelHexContentJavaLangObjectNull = false;
            // viewModel
            cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
            // viewModel.hexContent
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHexContent = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHexContent = viewModel.getHexContent();

                viewModelHexContentJavaLangObjectNull = (viewModelHexContent) != (null);
                if (viewModelHexContentJavaLangObjectNull) {




                    // The value returns through slot 1 (bit 0x2) and reaches clearEditTextThird on
                    // the next bind; clearEditTextThird is only visible while writeEncoding equals
                    // "hex".
                    viewModelHexContent.setValue(textString);
                }
            }
        }
    };
    /**
     * Same pattern as autoScrollListener for checkBoxThird and showWrite; the stored state returns
     * through slot 11 (bit 0x800) and is applied with setChecked on the next bind.
     */
    private androidx.databinding.InverseBindingListener showWriteListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showWrite.getValue()
            //         is viewModel.showWrite.setValue(checked)
            boolean checked = checkBoxThird.isChecked();
            // localize variables for thread safety
            // viewModel
            cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
            // viewModel.showWrite != null
            boolean viewModelShowWriteJavaLangObjectNull = false;
            // viewModel.showWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWrite = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShowWrite = viewModel.getShowWrite();

                viewModelShowWriteJavaLangObjectNull = (viewModelShowWrite) != (null);
                if (viewModelShowWriteJavaLangObjectNull) {




                    viewModelShowWrite.setValue(checked);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 34-element array, indexes 0 to 18
     * from views the layout marks for binding and 19 to 33 from the ids in sViewsWithIds; the
     * array is then handed to the private constructor.
     */
    public LiteDeviceActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 passed to the base class is the number of observable slots, matching the ids 0 to 15
     * used by updateLiveDataRegistration and the cases in onFieldChange; the remaining arguments
     * hand each view to the base class by its array index.
     */
    private LiteDeviceActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (cn.wandersnail.widget.textview.RoundButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ListView) bindings[33]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            );
        // Clearing the tags that mapBindings used to locate these views leaves each view's tag
        // free for other code and keeps a later lookup from treating them as unbound markers.
        this.roundButton.setTag(null);
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond.setTag(null);
        this.clearEditTextFirst.setTag(null);
        this.editText.setTag(null);
        this.clearEditTextSecond.setTag(null);
        this.clearEditTextThird.setTag(null);
        this.imageViewSecond.setTag(null);
        this.constraintLayoutFirst.setTag(null);
        this.linearLayoutFirst.setTag(null);
        // rootLayout is taken from index 0, the top of the layout, and like the other bound views
        // gets its marker tag cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roundTextViewLogSelectTip = (cn.wandersnail.widget.textview.RoundTextView) bindings[18];
        this.roundTextViewLogSelectTip.setTag(null);
        this.checkBoxThird = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.checkBoxThird.setTag(null);
        this.imageViewThird = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.imageViewThird.setTag(null);
        this.textViewFirst.setTag(null);
        this.textViewThird.setTag(null);
        this.roundTextViewFirst.setTag(null);
        this.textViewFifth.setTag(null);
        this.roundTextViewSecond.setTag(null);
        // setRootTag ties root to this binding object so the binding can be looked up again from
        // the view.
        setRootTag(root);
        // listeners
        mCallback2 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 2);
        // The ids 1 to 4 are what _internalCallbackOnClick switches on: 1 for constraintLayoutFirst,
        // 2 for imageViewSecond, 3 for roundButton, 4 for roundTextViewLogSelectTip.
        mCallback3 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 3);
        // Only the numbers matter here: they must match the cases in _internalCallbackOnClick, and
        // a number with no case there makes that click do nothing.
        mCallback1 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 1);
        mCallback4 = new cn.wandersnail.spptool.generated.callback.ClickCallback(this, 4);
        // Called last so the first bind finds every view, listener field and callback already in
        // place; it replaces the all-ones initial flags with the single full-refresh bit.
        invalidateAll();
    }

    /**
     * Used at construction and by any caller that wants every value re-read and every listener
     * re-attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20000 is part of every mask in executeBindings, for example 0x30001 for
                // writeFailBytes, so this one bit makes the next pass recompute all values and
                // also enter the listener-attachment block; assignment rather than |= is enough
                // because this bit already covers all the others.
                mDirtyFlags = 0x20000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // made in a row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; any set bit, including the all-ones
        // value mDirtyFlags starts with, counts as a pending bind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 11 is the only one this binding accepts and it is routed to setViewModel; the
     * cast means an object of another type passed with id 11 throws ClassCastException, while any
     * other id leaves state untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel ViewModel) {
        // The field is written outside the lock, and there is no check for the same object, so
        // setting the current view model again still causes a full re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10000 is in every recompute mask, so the next bind re-reads all 16 LiveData
            // from the new view model and moves each slot's observer onto them; a null view model
            // unregisters every slot.
            mDirtyFlags |= 0x10000L;
        }
        // Notifies anything observing this binding that variable 11 changed, then schedules the
        // bind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings, for
     * example 7 for writeDelay; a slot with no case returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWriteFailBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onHexContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onWriteSuccessBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onShowWriteSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onShowReceiveSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onCanWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onFilterKeywordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onWriteDelayChanged((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 8 :
                return onReceivedBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onShowLogSelectionTipChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onShowEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onShowWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onLoopWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onAutoScrollChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onWriteEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onAsciiContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change, which is the field id reported when an observed LiveData
     * emits; returning true makes the base class schedule a rebind. The fifteen handlers below
     * follow the same pattern with slot n setting bit 1 << n, so slot 7 (writeDelay) sets 0x80 and
     * slot 15 (asciiContent) sets 0x8000.
     */
    private boolean onWriteFailBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWriteFailBytes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHexContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHexContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onWriteSuccessBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWriteSuccessBytes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowWriteSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWriteSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowReceiveSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowReceiveSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCanWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanWrite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilterKeywordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFilterKeyword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onWriteDelayChanged(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelWriteDelay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onReceivedBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelReceivedBytes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowLogSelectionTipChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLogSelectionTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowEncoding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWrite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoopWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoopWrite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoScrollChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoScroll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onWriteEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWriteEncoding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAsciiContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAsciiContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the pass scheduled by requestRebind: first it recomputes every value whose bit (or
     * bit 0x10000 or 0x20000) is set, then it attaches listeners on a full refresh, then it pushes
     * each recomputed value into its view under the same mask.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // is running sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps every block in this pass on the same view model even if
        // setViewModel runs meanwhile.
        cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
        java.lang.String textViewFailedCountText = null;
        java.lang.String viewModelHexContentGetValue = null;
        java.lang.String textViewSuccessCountText = null;
        int imageViewMultiSendSettingRotation = 0;
        int imageViewThirdRotation = 0;
        boolean viewModelCanWriteGetValue = false;
        java.lang.String viewModelFilterKeywordGetValue = null;
        java.lang.String editTextDelayText = null;
        java.lang.String textViewRecCountText = null;
        int layoutFiltersVisibility = 0;
        java.lang.String viewModelShowEncodingGetValue = null;
        boolean viewModelShowWriteGetValue = false;
        boolean viewModelLoopWriteGetValue = false;
        boolean viewModelAutoScrollGetValue = false;
        java.lang.String viewModelWriteEncodingGetValue = null;
        int editTextHexContentVisibility = 0;
        int editTextContentVisibility = 0;
        java.lang.String viewModelAsciiContentGetValue = null;

        // 0x3ffff covers the 16 slot bits, 0x10000 and 0x20000; when none is set, all values keep
        // their defaults and nothing is applied below, because every later mask also lies within
        // these bits.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each block's mask is 0x30000 plus its own bit, so it runs when its LiveData emitted,
            // when the view model was replaced, or on a full refresh; the same mask guards the
            // matching view update further down.
            if ((dirtyFlags & 0x30001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelWriteFailBytes = null;
                if (viewModel != null) {
                    // read viewModel.writeFailBytes
                    viewModelWriteFailBytes = viewModel.getWriteFailBytes();
                }
                // Re-pointing slot 0 at the current LiveData moves the observer when the view
                // model changes; passing null leaves the slot observing nothing.
                updateLiveDataRegistration(0, viewModelWriteFailBytes);
                // read viewModel.writeFailBytes.getValue()
                java.lang.Integer viewModelWriteFailBytesGetValue = viewModelWriteFailBytes != null ? viewModelWriteFailBytes.getValue() : null;
                // read @string/failed_count_pattern
                textViewFailedCountText = textViewFirst.getResources().getString(R.string.failed_count_pattern, viewModelWriteFailBytesGetValue);
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelHexContent = null;
                if (viewModel != null) {
                    // read viewModel.hexContent
                    viewModelHexContent = viewModel.getHexContent();
                }
                updateLiveDataRegistration(1, viewModelHexContent);
                if (viewModelHexContent != null) {
                    // read viewModel.hexContent.getValue()
                    viewModelHexContentGetValue = viewModelHexContent.getValue();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelWriteSuccessBytes = null;
                if (viewModel != null) {
                    // read viewModel.writeSuccessBytes
                    viewModelWriteSuccessBytes = viewModel.getWriteSuccessBytes();
                }
                updateLiveDataRegistration(2, viewModelWriteSuccessBytes);
                // read viewModel.writeSuccessBytes.getValue()
                java.lang.Integer viewModelWriteSuccessBytesGetValue = viewModelWriteSuccessBytes != null ? viewModelWriteSuccessBytes.getValue() : null;
                // read @string/success_count_pattern
                textViewSuccessCountText = textViewFifth.getResources().getString(R.string.success_count_pattern, viewModelWriteSuccessBytesGetValue);
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowWriteSetting = null;
                if (viewModel != null) {
                    // read viewModel.showWriteSetting
                    viewModelShowWriteSetting = viewModel.getShowWriteSetting();
                }
                updateLiveDataRegistration(3, viewModelShowWriteSetting);
                // read viewModel.showWriteSetting.getValue()
                boolean viewModelShowWriteSettingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWriteSetting != null ? viewModelShowWriteSetting.getValue() : null);
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (viewModelShowWriteSettingGetValue) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // arrow is turned while the write settings are hidden
                imageViewMultiSendSettingRotation = ((viewModelShowWriteSettingGetValue) ? (0) : (180));
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowReceiveSetting = null;
                if (viewModel != null) {
                    // read viewModel.showReceiveSetting
                    viewModelShowReceiveSetting = viewModel.getShowReceiveSetting();
                }
                updateLiveDataRegistration(4, viewModelShowReceiveSetting);
                // read viewModel.showReceiveSetting.getValue()
                boolean viewModelShowReceiveSettingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowReceiveSetting != null ? viewModelShowReceiveSetting.getValue() : null);
                if ((dirtyFlags & 0x30010L) != 0) {
                    if (viewModelShowReceiveSettingGetValue) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // arrow is turned while the receive settings are shown
                imageViewThirdRotation = ((viewModelShowReceiveSettingGetValue) ? (180) : (0));
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanWrite = null;
                if (viewModel != null) {
                    // read viewModel.canWrite
                    viewModelCanWrite = viewModel.getCanWrite();
                }
                updateLiveDataRegistration(5, viewModelCanWrite);
                // read viewModel.canWrite.getValue()
                viewModelCanWriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanWrite != null ? viewModelCanWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelFilterKeyword = null;
                if (viewModel != null) {
                    // read viewModel.filterKeyword
                    viewModelFilterKeyword = viewModel.getFilterKeyword();
                }
                updateLiveDataRegistration(6, viewModelFilterKeyword);
                if (viewModelFilterKeyword != null) {
                    // read viewModel.filterKeyword.getValue()
                    viewModelFilterKeywordGetValue = viewModelFilterKeyword.getValue();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Long> viewModelWriteDelay = null;
                if (viewModel != null) {
                    // read viewModel.writeDelay
                    viewModelWriteDelay = viewModel.getWriteDelay();
                }
                updateLiveDataRegistration(7, viewModelWriteDelay);
                // read "" + viewModel.writeDelay.getValue()
                editTextDelayText = "" + java.lang.String.valueOf(viewModelWriteDelay != null ? viewModelWriteDelay.getValue() : null);
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelReceivedBytes = null;
                if (viewModel != null) {
                    // read viewModel.receivedBytes
                    viewModelReceivedBytes = viewModel.getReceivedBytes();
                }
                updateLiveDataRegistration(8, viewModelReceivedBytes);
                // read "" + viewModel.receivedBytes.getValue()
                textViewRecCountText = "" + java.lang.String.valueOf(viewModelReceivedBytes != null ? viewModelReceivedBytes.getValue() : null);
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLogSelectionTip = null;
                if (viewModel != null) {
                    // read viewModel.showLogSelectionTip
                    viewModelShowLogSelectionTip = viewModel.getShowLogSelectionTip();
                }
                updateLiveDataRegistration(9, viewModelShowLogSelectionTip);
                // read viewModel.showLogSelectionTip.getValue()
                boolean viewModelShowLogSelectionTipGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLogSelectionTip != null ? viewModelShowLogSelectionTip.getValue() : null);
                if ((dirtyFlags & 0x30200L) != 0) {
                    if (viewModelShowLogSelectionTipGetValue) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE: while showLogSelectionTip is true
                // linearLayoutFirst is shown, otherwise it takes no space.
                layoutFiltersVisibility = ((viewModelShowLogSelectionTipGetValue) ? (0) : (8));
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelShowEncoding = null;
                if (viewModel != null) {
                    // read viewModel.showEncoding
                    viewModelShowEncoding = viewModel.getShowEncoding();
                }
                updateLiveDataRegistration(10, viewModelShowEncoding);
                if (viewModelShowEncoding != null) {
                    // read viewModel.showEncoding.getValue()
                    viewModelShowEncodingGetValue = viewModelShowEncoding.getValue();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowWrite = null;
                if (viewModel != null) {
                    // read viewModel.showWrite
                    viewModelShowWrite = viewModel.getShowWrite();
                }
                updateLiveDataRegistration(11, viewModelShowWrite);
                // read viewModel.showWrite.getValue()
                viewModelShowWriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWrite != null ? viewModelShowWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoopWrite = null;
                if (viewModel != null) {
                    // read viewModel.loopWrite
                    viewModelLoopWrite = viewModel.getLoopWrite();
                }
                updateLiveDataRegistration(12, viewModelLoopWrite);
                // read viewModel.loopWrite.getValue()
                viewModelLoopWriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoopWrite != null ? viewModelLoopWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAutoScroll = null;
                if (viewModel != null) {
                    // read viewModel.autoScroll
                    viewModelAutoScroll = viewModel.getAutoScroll();
                }
                updateLiveDataRegistration(13, viewModelAutoScroll);
                // read viewModel.autoScroll.getValue()
                viewModelAutoScrollGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoScroll != null ? viewModelAutoScroll.getValue() : null);
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelWriteEncoding = null;
                if (viewModel != null) {
                    // read viewModel.writeEncoding
                    viewModelWriteEncoding = viewModel.getWriteEncoding();
                }
                updateLiveDataRegistration(14, viewModelWriteEncoding);
                if (viewModelWriteEncoding != null) {
                    // read viewModel.writeEncoding.getValue()
                    viewModelWriteEncodingGetValue = viewModelWriteEncoding.getValue();
                }
                // read "hex".equals(viewModel.writeEncoding.getValue())
                boolean viewModelWriteEncodingEqualsHex = "hex".equals(viewModelWriteEncodingGetValue);
                if ((dirtyFlags & 0x34000L) != 0) {
                    if (viewModelWriteEncodingEqualsHex) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                boolean viewModelWriteEncodingNotHex = !viewModelWriteEncodingEqualsHex;
                // the hex field is shown only for hex encoding, the text field otherwise
                editTextHexContentVisibility = ((viewModelWriteEncodingEqualsHex) ? (0) : (8));
                if ((dirtyFlags & 0x34000L) != 0) {
                    if (viewModelWriteEncodingNotHex) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // The two visibilities are always opposite, so exactly one of clearEditTextFirst
                // and clearEditTextThird is visible at a time.
                editTextContentVisibility = ((viewModelWriteEncodingNotHex) ? (0) : (8));
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelAsciiContent = null;
                if (viewModel != null) {
                    // read viewModel.asciiContent
                    viewModelAsciiContent = viewModel.getAsciiContent();
                }
                updateLiveDataRegistration(15, viewModelAsciiContent);
                if (viewModelAsciiContent != null) {
                    // read viewModel.asciiContent.getValue()
                    viewModelAsciiContentGetValue = viewModelAsciiContent.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {
            // api target 1

            this.roundButton.setOnClickListener(mCallback3);
            // Listeners are attached only when bit 0x20000 is set, which only invalidateAll sets;
            // setViewModel does not re-attach them and needs not, since each listener reads
            // mViewModel when it fires. The null OnCheckedChangeListener leaves the inverse
            // listener as the only reaction to a check change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxFirst, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoScrollListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxSecond, (android.widget.CompoundButton.OnCheckedChangeListener)null, loopWriteListener);
            // setTextWatcher tracks the watcher it adds per view and removes the previous one, so
            // repeated full refreshes do not stack watchers; only the after-change callback is
            // used, carrying the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clearEditTextFirst
            , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , asciiContentListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText
            , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , writeDelayListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clearEditTextSecond
            , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , filterKeywordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clearEditTextThird
            , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , hexContentListener);
            this.imageViewSecond.setOnClickListener(mCallback2);
            this.constraintLayoutFirst.setOnClickListener(mCallback1);
            this.roundTextViewLogSelectTip.setOnClickListener(mCallback4);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxThird, (android.widget.CompoundButton.OnCheckedChangeListener)null, showWriteListener);
        }
        // Keeps roundButton disabled unless canWrite holds true, which is what stops case 3 of the
        // click handler from firing otherwise.
        if ((dirtyFlags & 0x30020L) != 0) {
            // api target 1

            this.roundButton.setEnabled(viewModelCanWriteGetValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst, viewModelAutoScrollGetValue);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxSecond, viewModelLoopWriteGetValue);
        }
        // setText skips text equal to what the field already holds, which keeps the cursor in
        // place when the value was just written from this same field.
        if ((dirtyFlags & 0x38000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clearEditTextFirst, viewModelAsciiContentGetValue);
        }
        // roundTextViewSecond shows the encoding string as stored, including null when there is no
        // value.
        if ((dirtyFlags & 0x34000L) != 0) {
            // api target 1

            this.clearEditTextFirst.setVisibility(editTextContentVisibility);
            this.clearEditTextThird.setVisibility(editTextHexContentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roundTextViewSecond, viewModelWriteEncodingGetValue);
        }
        // Writing the delay text re-triggers writeDelayListener only when the text really changes,
        // since equal text is skipped.
        if ((dirtyFlags & 0x30080L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, editTextDelayText);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clearEditTextSecond, viewModelFilterKeywordGetValue);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clearEditTextThird, viewModelHexContentGetValue);
        }
        // View.setRotation exists from API 11 onward, so on older builds the rotation is not
        // applied.
        if ((dirtyFlags & 0x30008L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {
                    this.imageViewSecond.setRotation(imageViewMultiSendSettingRotation);
            }
        }
        // The visibility comes from showLogSelectionTip, computed under the same mask 0x30200.
        if ((dirtyFlags & 0x30200L) != 0) {
            // api target 1

            this.linearLayoutFirst.setVisibility(layoutFiltersVisibility);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxThird, viewModelShowWriteGetValue);
        }
        // Uses the same API 11 guard as imageViewSecond; 180 while the receive settings are shown,
        // 0 otherwise.
        if ((dirtyFlags & 0x30010L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {
                    this.imageViewThird.setRotation(imageViewThirdRotation);
            }
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFirst, textViewFailedCountText);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewThird, textViewRecCountText);
        }
        // roundTextViewFirst shows the showEncoding string unchanged.
        if ((dirtyFlags & 0x30400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roundTextViewFirst, viewModelShowEncodingGetValue);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFifth, textViewSuccessCountText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Called by a ClickCallback with the number it was built with; every case reads mViewModel
        // at click time and does nothing when none is set, and a number with no case is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleReceiveSettingView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleWriteSettingView();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // roundButton is disabled while canWrite is not true, so this runs only while
                    // sending is allowed.
                    viewModel.write();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                cn.wandersnail.spptool.ui.lite.dev.DeviceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Only the view-model call happens here; whatever it changes reaches the views
                    // through the observed LiveData and the next bind.
                    viewModel.dismissLogSelectionTip();
                }
                break;
            }
        }
    }
}
