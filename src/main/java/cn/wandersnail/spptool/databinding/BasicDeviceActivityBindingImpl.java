/*
 * Keeps a device screen's views in step with a DevPage. Nine LiveData values of the page set the
 * views' text, checked state, visibility and rotation, and three two-way listeners write checkbox
 * and filter-text edits back into that LiveData. Any change only sets bits in mDirtyFlags:
 * onFieldChange sets one bit per LiveData, setDevPage sets the page bit, and invalidateAll sets
 * the full-rebind bit. executeBindings then takes and clears the mask under the lock, re-reads
 * only the sections whose bits are set, re-registers observers and applies the values. Clicks on
 * two views reach the page through ClickCallback ids 1 and 2 and _internalCallbackOnClick.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.generated.callback.ClickCallback;

/**
 * Besides binding, the class is the ClickCallback listener, so its two callbacks call back into
 * _internalCallbackOnClick with their own id.
 */
public class BasicDeviceActivityBindingImpl extends BasicDeviceActivityBinding implements ClickCallback.ClickListener {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slots in the bindings array
     * that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 12 to 22 come from this table. Slots 0 to 11 hold the views that carry binding
        // tags, so the two ranges must not overlap.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.layoutReceiveSetting, 14);
        sViewsWithIds.put(R.id.ivMenu, 15);
        sViewsWithIds.put(R.id.countDivider, 16);
        sViewsWithIds.put(R.id.countGuideline, 17);
        sViewsWithIds.put(R.id.recIndicator, 18);
        sViewsWithIds.put(R.id.tvRecColon, 19);
        sViewsWithIds.put(R.id.sendIndicator, 20);
        sViewsWithIds.put(R.id.tvSendColon, 21);
        sViewsWithIds.put(R.id.lv, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 11 of the bindings array; it gets mCallback2, so its clicks dismiss the log-selection
     * tip.
     */
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView dismissTipButton;
    /**
     * Slot 4 of the bindings array; its checked state is two-way bound to devPage.showTimestamp.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox timestampCheckBox;
    /**
     * Slot 6 of the bindings array; it is rotated to 180 or 0 degrees from
     * devPage.showReceiveSetting.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView expandIcon;
    /**
     * Click callback with id 1, attached to layoutCount on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Click callback with id 2, attached to dismissTipButton on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private InverseBindingListener chkShowWritecheckedAttrChanged = new InverseBindingListener() {
        // Runs when the user toggles chkShowWrite and copies the checked state into
        // devPage.showWrite. Nothing is written if no page is set or its showWrite is null. The
        // write then comes back as a dirty bit 0x2 and a setChecked with the same value.
        @Override
        public void onChange() {
            // Inverse of devPage.showWrite
            boolean callbackArg_0 = chkShowWrite.isChecked();
            // localize variables for thread safety
            // devPage != null
            boolean devPageJavaLangObjectNull = false;
            // devPage.showWrite
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> devPageShowWrite = null;
            // devPage.showWrite != null
            boolean devPageShowWriteJavaLangObjectNull = false;
            // devPage.showWrite.setValue(((boolean) callbackArg_0))
            boolean devPageShowWriteSetValueCallbackArg0 = false;
            // devPage
            cn.wandersnail.spptool.ui.standard.dev.DevPage devPage = mDevPage;

            // The page is read once into a local, so a setDevPage from another thread cannot
            // switch pages between the null check and the write.
            devPageJavaLangObjectNull = (devPage) != (null);
            if (devPageJavaLangObjectNull) {

                devPageShowWrite = devPage.getShowWrite();

                devPageShowWriteJavaLangObjectNull = (devPageShowWrite) != (null);
                if (devPageShowWriteJavaLangObjectNull) {




                    devPageShowWriteSetValueCallbackArg0 = callbackArg_0;
                    devPageShowWrite.setValue(((boolean) (devPageShowWriteSetValueCallbackArg0)));
                }
            }
        }
    };
    private InverseBindingListener etFilterandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etFilter and stores the current text in
        // devPage.filterKeyword. With no page, or a null filterKeyword, the edit stays only in the
        // view.
        @Override
        public void onChange() {
            // Inverse of devPage.filterKeyword
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFilter);
            // localize variables for thread safety
            // devPage != null
            boolean devPageJavaLangObjectNull = false;
            // devPage
            cn.wandersnail.spptool.ui.standard.dev.DevPage devPage = mDevPage;
            // devPage.filterKeyword != null
            boolean devPageFilterKeywordJavaLangObjectNull = false;
            // devPage.filterKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> devPageFilterKeyword = null;
            // devPage.filterKeyword.setValue((java.lang.String) callbackArg_0)
            java.lang.String devPageFilterKeywordSetValueCallbackArg0 = null;

            devPageJavaLangObjectNull = (devPage) != (null);
            if (devPageJavaLangObjectNull) {


                devPageFilterKeyword = devPage.getFilterKeyword();

                devPageFilterKeywordJavaLangObjectNull = (devPageFilterKeyword) != (null);
                if (devPageFilterKeywordJavaLangObjectNull) {




                    devPageFilterKeywordSetValueCallbackArg0 = callbackArg_0;
                    devPageFilterKeyword.setValue(devPageFilterKeywordSetValueCallbackArg0);
                }
            }
        }
    };
    /**
     * Same pattern as the showWrite listener, for timestampCheckBox and devPage.showTimestamp.
     */
    private InverseBindingListener timestampCheckBoxcheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of devPage.showTimestamp
            boolean callbackArg_0 = timestampCheckBox.isChecked();
            // localize variables for thread safety
            // devPage != null
            boolean devPageJavaLangObjectNull = false;
            // devPage.showTimestamp != null
            boolean devPageShowTimestampJavaLangObjectNull = false;
            // devPage.showTimestamp
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> devPageShowTimestamp = null;
            // devPage.showTimestamp.setValue(((boolean) callbackArg_0))
            boolean devPageShowTimestampSetValueCallbackArg0 = false;
            // devPage
            cn.wandersnail.spptool.ui.standard.dev.DevPage devPage = mDevPage;

            devPageJavaLangObjectNull = (devPage) != (null);
            if (devPageJavaLangObjectNull) {

                devPageShowTimestamp = devPage.getShowTimestamp();

                devPageShowTimestampJavaLangObjectNull = (devPageShowTimestamp) != (null);
                if (devPageShowTimestampJavaLangObjectNull) {




                    devPageShowTimestampSetValueCallbackArg0 = callbackArg_0;
                    devPageShowTimestamp.setValue(((boolean) (devPageShowTimestampSetValueCallbackArg0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills 23 slots, 0 to 22: tagged views by their tag
     * index and id-only views by sViewsWithIds.
     */
    public BasicDeviceActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers used in the casts below must match the layout's tags and sViewsWithIds. A
     * mismatch gives a ClassCastException or the wrong view.
     */
    private BasicDeviceActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed LiveData slots, and it must match localFieldId 0 to 8 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ListView) bindings[22]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views, so the views carry no
        // stale tags.
        this.chkShowWrite.setTag(null);
        this.etFilter.setTag(null);
        this.layoutCount.setTag(null);
        this.layoutToEnterLogSelectTip.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dismissTipButton = (cn.wandersnail.widget.textview.RoundTextView) bindings[11];
        this.dismissTipButton.setTag(null);
        this.timestampCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.timestampCheckBox.setTag(null);
        this.expandIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.expandIcon.setTag(null);
        this.tvFailCount.setTag(null);
        this.tvReceiveData.setTag(null);
        this.tvShowEncoding.setTag(null);
        this.tvSuccessCount.setTag(null);
        // Tags the root view so the root can be mapped back to this binding later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // The ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        mCallback2 = new ClickCallback(this, 2);
        // Marks everything dirty and schedules the first bind, which also attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces the mask with the full-rebind bit alone. That is enough because every section test
     * includes 0x400; for example, 0x400 & 0x601 is not zero, so each value is re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a bind is scheduled but executeBindings has not yet taken
     * the mask.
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
     * Id 6 is the only variable this layout has, and setDevPage reports it with the same id. For
     * any other id it returns false, telling the caller nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setDevPage((cn.wandersnail.spptool.ui.standard.dev.DevPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the bit is set, so a rebind that sees bit 0x200 reads the new
     * page. Every section mask includes 0x200, so all nine LiveData values are re-read and
     * re-registered for the new page.
     */
    @Override
    public void setDevPage(@Nullable cn.wandersnail.spptool.ui.standard.dev.DevPage DevPage) {
        this.mDevPage = DevPage;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and each case sets bit 1 <<
     * id; slot 3, for example, sets 0x8. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDevPageWriteSuccessBytes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDevPageShowWrite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDevPageShowEncoding((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDevPageShowReceiveSetting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDevPageShowTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDevPageWriteFailBytes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeDevPageReceivedBytes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeDevPageShowLogSelectionTip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeDevPageFilterKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole LiveData value changed. Returning true makes the caller schedule a
     * rebind, and any other fieldId is ignored. The eight handlers below follow the same rule with
     * their own bit.
     */
    private boolean onChangeDevPageWriteSuccessBytes(androidx.lifecycle.MutableLiveData<java.lang.Integer> DevPageWriteSuccessBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevPageShowWrite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DevPageShowWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevPageShowEncoding(androidx.lifecycle.MutableLiveData<java.lang.String> DevPageShowEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the expand-icon rotation and the re-read of showReceiveSetting.
     */
    private boolean onChangeDevPageShowReceiveSetting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DevPageShowReceiveSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevPageShowTimestamp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DevPageShowTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevPageWriteFailBytes(androidx.lifecycle.MutableLiveData<java.lang.Integer> DevPageWriteFailBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevPageReceivedBytes(androidx.lifecycle.MutableLiveData<java.lang.Integer> DevPageReceivedBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of layoutToEnterLogSelectTip.
     */
    private boolean onChangeDevPageShowLogSelectionTip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DevPageShowLogSelectionTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds the text of etFilter, the same LiveData that etFilterandroidTextAttrChanged
     * writes.
     */
    private boolean onChangeDevPageFilterKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> DevPageFilterKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads every LiveData whose section is dirty and re-points the
     * observers. Then it pushes the computed values into the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> devPageWriteSuccessBytes = null;
        java.lang.Integer devPageWriteSuccessBytesJavaLangObjectNull = null;
        java.lang.String stringUtilFormatDevPageWriteSuccessBytesJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> devPageShowWrite = null;
        boolean devPageShowWriteJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> devPageShowEncoding = null;
        java.lang.String devPageShowEncodingJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> devPageShowReceiveSetting = null;
        boolean devPageShowReceiveSettingJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> devPageShowTimestamp = null;
        boolean devPageShowTimestampJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> devPageWriteFailBytes = null;
        java.lang.Integer devPageWriteFailBytesJavaLangObjectNull = null;
        java.lang.String stringUtilFormatDevPageWriteFailBytesJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> devPageReceivedBytes = null;
        java.lang.Integer devPageReceivedBytesJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> devPageShowLogSelectionTip = null;
        boolean devPageShowLogSelectionTipJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> devPageFilterKeyword = null;

        // The page is read once here, and the per-section reads below use this snapshot.
        cn.wandersnail.spptool.ui.standard.dev.DevPage devPage = mDevPage;
        int devPageRotateTextViewJavaLangObjectNull = 0;
        int devPageLayoutToEnterLogSelectTipViewVISIBLEViewGONE = 0;
        java.lang.String etFilterandroidTextJavaLangObjectNull = null;

        // 0x7ff covers bits 0 to 10, the nine LiveData bits plus the page and full-rebind bits.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // 0x601 is writeSuccessBytes (0x1), the page (0x200) and full rebind (0x400). Any
                // one of them re-reads the count and reformats the success text.
                if ((dirtyFlags & 0x601L) != 0) {

                        // read devPage.writeSuccessBytes
                        devPageWriteSuccessBytes = null;
                    if ((dirtyFlags & 0x601L) != 0) {
                        // read devPage
                        devPage = mDevPage;
                        if (devPage != null) {
                            // read devPage.writeSuccessBytes
                            devPageWriteSuccessBytes = devPage.getWriteSuccessBytes();
                        }
                    }
                    // Moves observer slot 0 to the current LiveData, dropping the old one. A null
                    // argument just unregisters, so a page without this LiveData stops updating
                    // the view.
                    updateLiveDataRegistration(0, devPageWriteSuccessBytes);


                    if (devPageWriteSuccessBytes != null) {
                        // read devPage.writeSuccessBytes.getValue()
                        devPageWriteSuccessBytesJavaLangObjectNull = devPageWriteSuccessBytes.getValue();
                    }


                    // The Integer goes into the success_count_pattern resource as a format
                    // argument, even when it is null because there is no page or no value.
                    stringUtilFormatDevPageWriteSuccessBytesJavaLangObjectNull = this.tvSuccessCount.getResources().getString(R.string.success_count_pattern, devPageWriteSuccessBytesJavaLangObjectNull);
                }
                if ((dirtyFlags & 0x602L) != 0) {

                        // read devPage.showWrite
                        devPageShowWrite = null;
                    if ((dirtyFlags & 0x602L) != 0) {
                        // read devPage
                        if (devPage != null) {
                            // read devPage.showWrite
                            devPageShowWrite = devPage.getShowWrite();
                        }
                    }
                    // Observer slot 1 tracks showWrite. If the slot numbers here and in
                    // onFieldChange disagree, changes set the wrong dirty bit.
                    updateLiveDataRegistration(1, devPageShowWrite);


                    if (devPageShowWrite != null) {
                        // read devPage.showWrite.getValue()
                        devPageShowWriteJavaLangObjectNull = ViewDataBinding.safeUnbox(devPageShowWrite.getValue());
                    }
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        // read devPage.showEncoding
                        devPageShowEncoding = null;
                    if ((dirtyFlags & 0x604L) != 0) {
                        // read devPage
                        if (devPage != null) {
                            // read devPage.showEncoding
                            devPageShowEncoding = devPage.getShowEncoding();
                        }
                    }
                    updateLiveDataRegistration(2, devPageShowEncoding);


                    if (devPageShowEncoding != null) {
                        // read devPage.showEncoding.getValue()
                        devPageShowEncodingJavaLangObjectNull = devPageShowEncoding.getValue();
                    }
                }
                // showReceiveSetting sets the expand-icon rotation: true gives 180 degrees, while
                // false or a missing value gives 0.
                if ((dirtyFlags & 0x608L) != 0) {

                        // read devPage.showReceiveSetting
                        devPageShowReceiveSetting = null;
                    if ((dirtyFlags & 0x608L) != 0) {
                        // read devPage
                        if (devPage != null) {
                            // read devPage.showReceiveSetting
                            devPageShowReceiveSetting = devPage.getShowReceiveSetting();
                        }
                    }
                    updateLiveDataRegistration(3, devPageShowReceiveSetting);


                    if (devPageShowReceiveSetting != null) {
                        // read devPage.showReceiveSetting.getValue()
                        devPageShowReceiveSettingJavaLangObjectNull = ViewDataBinding.safeUnbox(devPageShowReceiveSetting.getValue());
                    }


                    if ((dirtyFlags & 0x608L) != 0) {
                        if(devPageShowReceiveSettingJavaLangObjectNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read devPage.showReceiveSetting.getValue() ? 180 : 0
                    devPageRotateTextViewJavaLangObjectNull = ((devPageShowReceiveSettingJavaLangObjectNull) ? (180) : (0));
                }
                if ((dirtyFlags & 0x610L) != 0) {

                        // read devPage.showTimestamp
                        devPageShowTimestamp = null;
                    if ((dirtyFlags & 0x610L) != 0) {
                        // read devPage
                        if (devPage != null) {
                            // read devPage.showTimestamp
                            devPageShowTimestamp = devPage.getShowTimestamp();
                        }
                    }
                    // Observer slot 4 tracks showTimestamp, the value the timestamp checkbox
                    // writes back.
                    updateLiveDataRegistration(4, devPageShowTimestamp);


                    if (devPageShowTimestamp != null) {
                        // read devPage.showTimestamp.getValue()
                        devPageShowTimestampJavaLangObjectNull = ViewDataBinding.safeUnbox(devPageShowTimestamp.getValue());
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        // read devPage.writeFailBytes
                        devPageWriteFailBytes = null;
                    if ((dirtyFlags & 0x620L) != 0) {
                        // read devPage
                        if (devPage != null) {
                            // read devPage.writeFailBytes
                            devPageWriteFailBytes = devPage.getWriteFailBytes();
                        }
                    }
                    // Observer slot 5 tracks writeFailBytes, which is formatted through
                    // failed_count_pattern just below.
                    updateLiveDataRegistration(5, devPageWriteFailBytes);


                    if (devPageWriteFailBytes != null) {
                        // read devPage.writeFailBytes.getValue()
                        devPageWriteFailBytesJavaLangObjectNull = devPageWriteFailBytes.getValue();
                    }


                    stringUtilFormatDevPageWriteFailBytesJavaLangObjectNull = this.tvFailCount.getResources().getString(R.string.failed_count_pattern, devPageWriteFailBytesJavaLangObjectNull);
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        // read devPage.receivedBytes
                        devPageReceivedBytes = null;
                    if ((dirtyFlags & 0x640L) != 0) {
                        // read devPage
                        if (devPage != null) {
                            // read devPage.receivedBytes
                            devPageReceivedBytes = devPage.getReceivedBytes();
                        }
                    }
                    // Observer slot 6 tracks receivedBytes. Its raw Integer is kept and turned
                    // into text only in the apply phase.
                    updateLiveDataRegistration(6, devPageReceivedBytes);


                    if (devPageReceivedBytes != null) {
                        // read devPage.receivedBytes.getValue()
                        devPageReceivedBytesJavaLangObjectNull = devPageReceivedBytes.getValue();
                    }
                }
                // showLogSelectionTip gives VISIBLE when true and GONE when false or missing, and
                // that value is applied to layoutToEnterLogSelectTip.
                if ((dirtyFlags & 0x680L) != 0) {

                        // read devPage.showLogSelectionTip
                        devPageShowLogSelectionTip = null;
                    if ((dirtyFlags & 0x680L) != 0) {
                        // read devPage
                        if (devPage != null) {
                            // read devPage.showLogSelectionTip
                            devPageShowLogSelectionTip = devPage.getShowLogSelectionTip();
                        }
                    }
                    updateLiveDataRegistration(7, devPageShowLogSelectionTip);


                    if (devPageShowLogSelectionTip != null) {
                        // read devPage.showLogSelectionTip.getValue()
                        devPageShowLogSelectionTipJavaLangObjectNull = ViewDataBinding.safeUnbox(devPageShowLogSelectionTip.getValue());
                    }


                    if ((dirtyFlags & 0x680L) != 0) {
                        if(devPageShowLogSelectionTipJavaLangObjectNull) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read devPage.showLogSelectionTip.getValue() ? View.VISIBLE : View.GONE
                    devPageLayoutToEnterLogSelectTipViewVISIBLEViewGONE = ((devPageShowLogSelectionTipJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x700L) != 0) {

                        // read devPage.filterKeyword
                        devPageFilterKeyword = null;
                    if ((dirtyFlags & 0x700L) != 0) {
                        // read devPage
                        if (devPage != null) {
                            // read devPage.filterKeyword
                            devPageFilterKeyword = devPage.getFilterKeyword();
                        }
                    }
                    // Observer slot 8 tracks filterKeyword, and its value becomes the etFilter
                    // text.
                    updateLiveDataRegistration(8, devPageFilterKeyword);


                    if (devPageFilterKeyword != null) {
                        // read devPage.filterKeyword.getValue()
                        etFilterandroidTextJavaLangObjectNull = devPageFilterKeyword.getValue();
                    }
                }
            }
        // Apply phase: each view is touched only when its section's bits were dirty, so unrelated
        // views are left alone.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkShowWrite, devPageShowWriteJavaLangObjectNull);
        }
        // Only a full rebind attaches listeners and click handlers. setDevPage does not re-attach
        // them because the listeners read mDevPage at event time.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkShowWrite, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkShowWritecheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFilter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFilterandroidTextAttrChanged);
            this.layoutCount.setOnClickListener(mCallback1);
            this.dismissTipButton.setOnClickListener(mCallback2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.timestampCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, timestampCheckBoxcheckedAttrChanged);
        }
        // TextViewBindingAdapter.setText compares with the current text and returns without
        // setting it when the contents match. The value echoed back from the filter listener
        // therefore does not reset the field being typed in.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFilter, etFilterandroidTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.layoutToEnterLogSelectTip.setVisibility(devPageLayoutToEnterLogSelectTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.timestampCheckBox, devPageShowTimestampJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // View.setRotation exists from API 11, so older builds skip the rotation.
            if (getBuildSdkInt() >= 11) {
                this.expandIcon.setRotation(devPageRotateTextViewJavaLangObjectNull);
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFailCount, stringUtilFormatDevPageWriteFailBytesJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // String.valueOf never returns null, so the fallback to an empty string is never
            // taken. A count of 42 shows as 42, and a missing page or value shows as the text
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiveData, (java.lang.String.valueOf(devPageReceivedBytesJavaLangObjectNull) != null ? java.lang.String.valueOf(devPageReceivedBytesJavaLangObjectNull) : ""));
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowEncoding, devPageShowEncodingJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuccessCount, stringUtilFormatDevPageWriteSuccessBytesJavaLangObjectNull);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to ClickCallback in the constructor: 1 for layoutCount and 2
        // for dismissTipButton. Clicks with no page set do nothing.
        switch(sourceId) {
            // layoutCount clicks call toggleReceiveSettingView on the current page. A click with
            // no page set does nothing.
            case 1: {
                // localize variables for thread safety
                // devPage != null
                boolean devPageJavaLangObjectNull = false;
                // devPage
                cn.wandersnail.spptool.ui.standard.dev.DevPage devPage = mDevPage;


                devPageJavaLangObjectNull = (devPage) != (null);
                if (devPageJavaLangObjectNull) {


                    devPage.toggleReceiveSettingView();
                }
                break;
            }
            // dismissTipButton clicks call dismissLogSelectionTip on the current page.
            case 2: {
                // localize variables for thread safety
                // devPage
                cn.wandersnail.spptool.ui.standard.dev.DevPage devPage = mDevPage;
                // devPage != null
                boolean devPageJavaLangObjectNull = false;


                devPageJavaLangObjectNull = (devPage) != (null);
                if (devPageJavaLangObjectNull) {


                    devPage.dismissLogSelectionTip();
                }
                break;
            }
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): devPage.writeSuccessBytes
        flag 1 (0x2L): devPage.showWrite
        flag 2 (0x4L): devPage.showEncoding
        flag 3 (0x8L): devPage.showReceiveSetting
        flag 4 (0x10L): devPage.showTimestamp
        flag 5 (0x20L): devPage.writeFailBytes
        flag 6 (0x40L): devPage.receivedBytes
        flag 7 (0x80L): devPage.showLogSelectionTip
        flag 8 (0x100L): devPage.filterKeyword
        flag 9 (0x200L): devPage
        flag 10 (0x400L): full rebind
        flag 11 (0x800L): devPage.showReceiveSetting ? 180 : 0 (false)
        flag 12 (0x1000L): devPage.showReceiveSetting ? 180 : 0 (true)
        flag 13 (0x2000L): devPage.showLogSelectionTip ? View.VISIBLE : View.GONE (false)
        flag 14 (0x4000L): devPage.showLogSelectionTip ? View.VISIBLE : View.GONE (true)
     flag mapping end*/
}
