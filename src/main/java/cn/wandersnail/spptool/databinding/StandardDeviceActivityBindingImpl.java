/*
 * Binds a device screen's views to a DevPage and keeps them in step with it. Each LiveData getter
 * of the page is observed under its own local field id from 0 to 16. A change to one of them sets
 * one bit in mDirtyFlags, and executeBindings later takes a snapshot of those bits and refreshes
 * only the views that depend on them. Bit 0x20000 marks a new page and bit 0x40000 marks a full
 * rebind; either one makes every LiveData block run again and re-register its observer. Four
 * ClickCallback instances route clicks, by source id, to page actions. Seven inverse listeners
 * write check-box and text-field edits back into the page's MutableLiveData.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.generated.callback.ClickCallback;
import cn.wandersnail.spptool.ui.standard.dev.DevPage;
import cn.wandersnail.widget.textview.RoundTextView;

/**
 * Implements ClickCallback.ClickListener so that each ClickCallback created in the constructor
 * calls back into _internalCallbackOnClick with its own source id.
 */
public class StandardDeviceActivityBindingImpl extends StandardDeviceActivityBinding implements ClickCallback.ClickListener {

    /**
     * Null because this layout has no included bindings; it is passed straight to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to slots 20 to 45 of the bindings array;
     * slots 0 to 19 are filled from views found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.layoutReceiveSetting, 22);
        sViewsWithIds.put(R.id.ivFullScreen, 23);
        sViewsWithIds.put(R.id.ivMenu, 24);
        sViewsWithIds.put(R.id.countDivider, 25);
        sViewsWithIds.put(R.id.countGuideline, 26);
        sViewsWithIds.put(R.id.recIndicator, 27);
        sViewsWithIds.put(R.id.tvRecColon, 28);
        sViewsWithIds.put(R.id.sendIndicator, 29);
        sViewsWithIds.put(R.id.tvSendColon, 30);
        sViewsWithIds.put(R.id.layoutWrite, 31);
        sViewsWithIds.put(R.id.writeDivider, 32);
        sViewsWithIds.put(R.id.layoutValue, 33);
        sViewsWithIds.put(R.id.layoutWriteSettings, 34);
        sViewsWithIds.put(R.id.layoutEncoding, 35);
        sViewsWithIds.put(R.id.historyView, 36);
        sViewsWithIds.put(R.id.ivHistory, 37);
        sViewsWithIds.put(R.id.cusKeysView, 38);
        sViewsWithIds.put(R.id.ivFastSend, 39);
        sViewsWithIds.put(R.id.tvDelay, 40);
        sViewsWithIds.put(R.id.layoutCusKeys, 41);
        sViewsWithIds.put(R.id.cusKeysBg, 42);
        sViewsWithIds.put(R.id.recyclerView, 43);
        sViewsWithIds.put(R.id.cusKeysBottomSpace, 44);
        // The highest slot, 45, plus one gives the array size 46 that the public constructor
        // passes to mapBindings.
        sViewsWithIds.put(R.id.lv, 45);
    }

    /**
     * The views in slots 0, 19, 4, 5 and 7 are held in these private fields because only this
     * class binds them; the other bound views are fields of the base class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Its clicks go through callback source id 4 to dismissLogSelectionTip.
     */
    @NonNull
    private final RoundTextView dismissTipView;
    /**
     * Two-way bound to getShowWrite: setChecked in executeBindings and showWriteListener back to
     * the page.
     */
    @NonNull
    private final AppCompatCheckBox showWriteCheckBox;
    /**
     * Two-way bound to getShowTimestamp, in the same way as showWriteCheckBox.
     */
    @NonNull
    private final AppCompatCheckBox showTimestampCheckBox;
    /**
     * Rotated to 180 while the receive setting is shown and to 0 otherwise.
     */
    @NonNull
    private final AppCompatImageView receiveSettingArrow;
    /**
     * Created once in the constructor with source id 4. The listener objects never change, so
     * reattaching them on a full rebind sets the same instances again.
     */
    @Nullable
    private final View.OnClickListener dismissLogSelectionTipCallback;
    /**
     * Source id 3; attached to roundButton and leads to DevPage.write.
     */
    @Nullable
    private final View.OnClickListener writeCallback;
    /**
     * Source id 2; attached to fifthImageView and toggles the write-setting view.
     */
    @Nullable
    private final View.OnClickListener toggleWriteSettingCallback;
    /**
     * Source id 1; attached to contentLayout and toggles the receive-setting view.
     */
    @Nullable
    private final View.OnClickListener toggleReceiveSettingCallback;

    /**
     * mapBindings walks the view tree under root and fills a 46-slot array, which the private
     * constructor then unpacks.
     */
    public StandardDeviceActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    /**
     * The order of steps matters. super receives the views, the binding tags are cleared, the root
     * tag is set, the callbacks are created, and invalidateAll comes last so the pending full bind
     * finds every field assigned.
     */
    private StandardDeviceActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of local field ids, 0 to 16, that the base class tracks for observed
        // LiveData. Each cast fixes a slot's view type, so if the layout changes a view's class,
        // this line throws ClassCastException.
        super(bindingComponent, root, 17
                , (com.google.android.material.appbar.AppBarLayout) bindings[20]
                , (cn.wandersnail.widget.textview.RoundButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
                , (android.view.View) bindings[25]
                , (androidx.constraintlayout.widget.Guideline) bindings[26]
                , (android.view.View) bindings[42]
                , (android.widget.Space) bindings[44]
                , (android.widget.LinearLayout) bindings[38]
                , (cn.wandersnail.widget.textview.ClearEditText) bindings[14]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
                , (cn.wandersnail.widget.textview.ClearEditText) bindings[1]
                , (cn.wandersnail.widget.textview.ClearEditText) bindings[13]
                , (android.widget.LinearLayout) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
                , (android.widget.FrameLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.FrameLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (android.widget.ListView) bindings[45]
                , (android.view.View) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[43]
                , (android.view.View) bindings[29]
                , (androidx.appcompat.widget.Toolbar) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (cn.wandersnail.widget.textview.RoundTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (cn.wandersnail.widget.textview.RoundTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
                );
        // Clears the tags that mapBindings used to find each bound view, so the tag is free once
        // mapping is done.
        this.roundButton.setTag(null);
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.firstEditText.setTag(null);
        this.editText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.fifthImageView.setTag(null);
        this.contentLayout.setTag(null);
        this.toolsLayout.setTag(null);
        // Slot 0 is always the layout root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dismissTipView = (cn.wandersnail.widget.textview.RoundTextView) bindings[19];
        this.dismissTipView.setTag(null);
        this.showWriteCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.showWriteCheckBox.setTag(null);
        this.showTimestampCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[5];
        this.showTimestampCheckBox.setTag(null);
        this.receiveSettingArrow = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.receiveSettingArrow.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.actionTextView.setTag(null);
        this.emptyText.setTag(null);
        this.connectButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        dismissLogSelectionTipCallback = new ClickCallback(this, 4);
        writeCallback = new ClickCallback(this, 3);
        toggleWriteSettingCallback = new ClickCallback(this, 2);
        toggleReceiveSettingCallback = new ClickCallback(this, 1);
        // Marks the full-rebind bit so the first executeBindings attaches every listener and binds
        // every value.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40000 rather than adding to them; this also overwrites the
     * all-ones start value. That one bit is in every block's mask, for example 0x40000 & 0x60001
     * != 0, so all views refresh and all listeners are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any bit is set, by a LiveData change, setDevPage or
     * invalidateAll, until executeBindings takes its snapshot. There are no included bindings to
     * ask as well.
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
     * Accepts only variable id 5 and casts the value to DevPage, so any other object type throws
     * ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setDevPage((cn.wandersnail.spptool.ui.standard.dev.DevPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The page is stored before 0x20000 is set, so the next bind reads the new page. That bit is
     * in every LiveData mask, so each getter of the new page is read and registered again, which
     * drops the observers on the old page's LiveData. With null, every registration is cleared and
     * views fall back to defaults: write arrow 180, receive arrow 0, ascii field visible, tip
     * hidden.
     */
    @Override
    public void setDevPage(@Nullable cn.wandersnail.spptool.ui.standard.dev.DevPage DevPage) {
        this.devPage = DevPage;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that the variable with id 5 changed, before the rebind
        // is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered LiveData changes; localFieldId is the id that was
     * given to updateLiveDataRegistration. Returning true means a dirty bit was set and a rebind
     * should follow; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onShowWriteSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onShowEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onShowReceiveSettingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onLoopWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onShowTimestampChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onReceivedBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onAutoScrollChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onWriteEncodingChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onWriteDelayChanged((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 10 :
                return onWriteSuccessBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onCanWriteChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onAsciiContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onWriteFailBytesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onShowLogSelectionTipChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onHexContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onFilterKeywordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only when fieldId is 0, the field id that LiveData changes arrive
     * with. The bit is 1 << localFieldId, so id 0 gives 0x1 and id 16 gives 0x10000.
     */
    private boolean onShowWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the rotation of fifthImageView.
     */
    private boolean onShowWriteSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowWriteSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the text of actionTextView.
     */
    private boolean onShowEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ShowEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the rotation of receiveSettingArrow.
     */
    private boolean onShowReceiveSettingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowReceiveSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoopWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoopWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowTimestampChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40, which is 1 << 6, drives the received-byte text on hintText.
     */
    private boolean onReceivedBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ReceivedBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoScrollChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AutoScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onWriteEncodingChanged(androidx.lifecycle.MutableLiveData<java.lang.String> WriteEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives editText's text; edits come back through writeDelayListener.
     */
    private boolean onWriteDelayChanged(androidx.lifecycle.MutableLiveData<java.lang.Long> WriteDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onWriteSuccessBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> WriteSuccessBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 enables or disables roundButton.
     */
    private boolean onCanWriteChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CanWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onAsciiContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> AsciiContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onWriteFailBytesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> WriteFailBytes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives the visibility of toolsLayout.
     */
    private boolean onShowLogSelectionTipChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowLogSelectionTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onHexContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> HexContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000, which is 1 << 16, drives secondEditText's text.
     */
    private boolean onFilterKeywordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> FilterKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Source ids come from the constructor: 1 toggles the receive-setting view, 2 toggles the
     * write-setting view, 3 writes, 4 dismisses the log-selection tip. The page is read once into
     * a local so the null check and the call use the same reference. With no page, a click does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        DevPage page = devPage;
        switch (sourceId) {
            case 1:
                if (page != null) {
                    page.toggleReceiveSettingView();
                }
                break;
            case 2:
                if (page != null) {
                    page.toggleWriteSettingView();
                }
                break;
            case 3:
                if (page != null) {
                    page.write();
                }
                break;
            case 4:
                if (page != null) {
                    page.dismissLogSelectionTip();
                }
                break;
        }
    }

    /**
     * Runs the binding pass. Each block computes a value only when its mask meets the snapshot,
     * then applies it to the views in a second group of checks below.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the lock. A change that arrives while
        // binding is running sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when a block is skipped or the page or LiveData is null: false, 0
        // and null.
        boolean showWriteChecked = false;
        int writeSettingArrowRotation = 0;
        java.lang.String showEncodingValue = null;
        int receiveSettingArrowRotation = 0;
        boolean loopWriteChecked = false;
        boolean showTimestampChecked = false;
        java.lang.String receivedBytesText = null;
        boolean autoScrollChecked = false;
        java.lang.String devPageWriteEncodingGetValue = null;
        int hexVisibility = 0;
        int asciiVisibility = 0;
        java.lang.String writeDelayText = null;
        java.lang.String successCountText = null;
        boolean canWriteValue = false;
        java.lang.String asciiContentValue = null;
        java.lang.String failCountText = null;
        int logSelectionTipVisibility = 0;
        java.lang.String hexContentValue = null;
        java.lang.String devPageFilterKeywordGetValue = null;

        // 0x7ffff covers bits 0 to 18, the 17 LiveData bits plus 0x20000 and 0x40000. If none of
        // them is set, no value is computed.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Every mask is 0x60000 plus one LiveData bit, so a block runs on its own change, on a
            // new page, or on a full rebind. updateLiveDataRegistration points observer id 0 at
            // the current LiveData, or removes it when given null. safeUnbox turns null into
            // false.
            if ((dirtyFlags & 0x60001L) != 0) {
                LiveData<Boolean> devPageShowWrite = devPage != null ? devPage.getShowWrite() : null;
                updateLiveDataRegistration(0, devPageShowWrite);
                showWriteChecked = ViewDataBinding.safeUnbox(devPageShowWrite != null ? devPageShowWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                LiveData<Boolean> devPageShowWriteSetting = devPage != null ? devPage.getShowWriteSetting() : null;
                updateLiveDataRegistration(1, devPageShowWriteSetting);
                // The arrow faces 0 while the write setting is shown and 180 while it is hidden; a
                // null value counts as hidden.
                boolean writeSettingShown = ViewDataBinding.safeUnbox(devPageShowWriteSetting != null ? devPageShowWriteSetting.getValue() : null);
                dirtyFlags |= writeSettingShown ? 0x100000L : 0x80000L;
                writeSettingArrowRotation = writeSettingShown ? 0 : 180;
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                LiveData<String> devPageShowEncoding = devPage != null ? devPage.getShowEncoding() : null;
                updateLiveDataRegistration(2, devPageShowEncoding);
                showEncodingValue = devPageShowEncoding != null ? devPageShowEncoding.getValue() : null;
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                LiveData<Boolean> devPageShowReceiveSetting = devPage != null ? devPage.getShowReceiveSetting() : null;
                updateLiveDataRegistration(3, devPageShowReceiveSetting);
                boolean receiveSettingShown = ViewDataBinding.safeUnbox(devPageShowReceiveSetting != null ? devPageShowReceiveSetting.getValue() : null);
                dirtyFlags |= receiveSettingShown ? 0x400000L : 0x200000L;
                // The receive arrow has the opposite mapping: 180 while shown, 0 while hidden.
                receiveSettingArrowRotation = receiveSettingShown ? 180 : 0;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                LiveData<Boolean> devPageLoopWrite = devPage != null ? devPage.getLoopWrite() : null;
                updateLiveDataRegistration(4, devPageLoopWrite);
                loopWriteChecked = ViewDataBinding.safeUnbox(devPageLoopWrite != null ? devPageLoopWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                LiveData<Boolean> devPageShowTimestamp = devPage != null ? devPage.getShowTimestamp() : null;
                updateLiveDataRegistration(5, devPageShowTimestamp);
                showTimestampChecked = ViewDataBinding.safeUnbox(devPageShowTimestamp != null ? devPageShowTimestamp.getValue() : null);
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                LiveData<Integer> devPageReceivedBytes = devPage != null ? devPage.getReceivedBytes() : null;
                updateLiveDataRegistration(6, devPageReceivedBytes);
                // This is string concatenation, so 1024 becomes "1024", and a null LiveData or
                // value becomes the text "null".
                receivedBytesText = "" + (devPageReceivedBytes != null ? devPageReceivedBytes.getValue() : null);
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                LiveData<Boolean> devPageAutoScroll = devPage != null ? devPage.getAutoScroll() : null;
                updateLiveDataRegistration(7, devPageAutoScroll);
                autoScrollChecked = ViewDataBinding.safeUnbox(devPageAutoScroll != null ? devPageAutoScroll.getValue() : null);
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                LiveData<String> devPageWriteEncoding = devPage != null ? devPage.getWriteEncoding() : null;
                updateLiveDataRegistration(8, devPageWriteEncoding);
                devPageWriteEncodingGetValue = devPageWriteEncoding != null ? devPageWriteEncoding.getValue() : null;
                // The match is exact and case-sensitive. With "hex", thirdEditText is VISIBLE (0)
                // and firstEditText is GONE (8). With "HEX", null or any other value, it is the
                // other way round.
                boolean isHex = "hex".equals(devPageWriteEncodingGetValue);
                dirtyFlags |= isHex ? 0x1000000L : 0x800000L;
                hexVisibility = isHex ? 0 : 8;
                dirtyFlags |= !isHex ? 0x4000000L : 0x2000000L;
                asciiVisibility = !isHex ? 0 : 8;
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                LiveData<Long> devPageWriteDelay = devPage != null ? devPage.getWriteDelay() : null;
                updateLiveDataRegistration(9, devPageWriteDelay);
                // Converted to text the same way as the received bytes; for example, 100L becomes
                // "100".
                writeDelayText = "" + (devPageWriteDelay != null ? devPageWriteDelay.getValue() : null);
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                LiveData<Integer> devPageWriteSuccessBytes = devPage != null ? devPage.getWriteSuccessBytes() : null;
                updateLiveDataRegistration(10, devPageWriteSuccessBytes);
                Integer successBytes = devPageWriteSuccessBytes != null ? devPageWriteSuccessBytes.getValue() : null;
                // Formatted with the success-count string resource, taken from emptyText's
                // resources; the Integer is passed as it is, even when null.
                successCountText = this.emptyText.getResources().getString(R.string.success_count_pattern, successBytes);
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                LiveData<Boolean> devPageCanWrite = devPage != null ? devPage.getCanWrite() : null;
                updateLiveDataRegistration(11, devPageCanWrite);
                canWriteValue = ViewDataBinding.safeUnbox(devPageCanWrite != null ? devPageCanWrite.getValue() : null);
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                LiveData<String> devPageAsciiContent = devPage != null ? devPage.getAsciiContent() : null;
                updateLiveDataRegistration(12, devPageAsciiContent);
                asciiContentValue = devPageAsciiContent != null ? devPageAsciiContent.getValue() : null;
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                LiveData<Integer> devPageWriteFailBytes = devPage != null ? devPage.getWriteFailBytes() : null;
                updateLiveDataRegistration(13, devPageWriteFailBytes);
                Integer failBytes = devPageWriteFailBytes != null ? devPageWriteFailBytes.getValue() : null;
                // Formatted with the failed-count string resource, taken from subtitleText's
                // resources, in the same way.
                failCountText = this.subtitleText.getResources().getString(R.string.failed_count_pattern, failBytes);
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                LiveData<Boolean> devPageShowLogSelectionTip = devPage != null ? devPage.getShowLogSelectionTip() : null;
                updateLiveDataRegistration(14, devPageShowLogSelectionTip);
                boolean tipShown = ViewDataBinding.safeUnbox(devPageShowLogSelectionTip != null ? devPageShowLogSelectionTip.getValue() : null);
                dirtyFlags |= tipShown ? 0x10000000L : 0x8000000L;
                // True makes toolsLayout VISIBLE; false or null makes it GONE.
                logSelectionTipVisibility = tipShown ? 0 : 8;
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                LiveData<String> devPageHexContent = devPage != null ? devPage.getHexContent() : null;
                updateLiveDataRegistration(15, devPageHexContent);
                hexContentValue = devPageHexContent != null ? devPageHexContent.getValue() : null;
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                LiveData<String> devPageFilterKeyword = devPage != null ? devPage.getFilterKeyword() : null;
                updateLiveDataRegistration(16, devPageFilterKeyword);
                // The value is read as it is for secondEditText; null clears the field through
                // setText.
                devPageFilterKeywordGetValue = devPageFilterKeyword != null ? devPageFilterKeyword.getValue() : null;
            }
        }
        // Listeners are attached only on a full rebind. setDevPage alone does not attach them
        // again, and it does not need to, because each listener and callback reads devPage when
        // its event fires.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.roundButton.setOnClickListener(writeCallback);
            // setListeners wraps the inverse listener, so checking or unchecking the box runs
            // autoScrollListener.onChange.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoScrollListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, loopWriteListener);
            // After each text change, the watcher runs the inverse listener, which writes the
            // field's text back to the page.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, asciiContentListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, writeDelayListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterKeywordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hexContentListener);
            this.fifthImageView.setOnClickListener(toggleWriteSettingCallback);
            this.contentLayout.setOnClickListener(toggleReceiveSettingCallback);
            this.dismissTipView.setOnClickListener(dismissLogSelectionTipCallback);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showWriteCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, showWriteListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showTimestampCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, showTimestampListener);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            // A null canWrite unboxes to false, so roundButton stays disabled until the page
            // reports true.
            this.roundButton.setEnabled(canWriteValue);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            // The adapter's setChecked skips the call when the box is already in that state, so a
            // value that just came from the inverse listener does not loop back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, autoScrollChecked);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, loopWriteChecked);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            // The adapter's setText skips text that is already equal, which keeps the cursor in
            // place and stops a loop back through the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditText, asciiContentValue);
        }
        // The encoding block also shows the raw encoding value as connectButton's text.
        if ((dirtyFlags & 0x60100L) != 0) {
            this.firstEditText.setVisibility(asciiVisibility);
            this.thirdEditText.setVisibility(hexVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectButton, devPageWriteEncodingGetValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, writeDelayText);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, devPageFilterKeywordGetValue);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEditText, hexContentValue);
        }
        // setRotation exists only from API level 11, so on older builds the arrow is left
        // unrotated.
        if ((dirtyFlags & 0x60002L) != 0 && getBuildSdkInt() >= 11) {
            this.fifthImageView.setRotation(writeSettingArrowRotation);
        }
        // The tip's visibility is applied to toolsLayout, using the value worked out at 539.
        if ((dirtyFlags & 0x64000L) != 0) {
            this.toolsLayout.setVisibility(logSelectionTipVisibility);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showWriteCheckBox, showWriteChecked);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showTimestampCheckBox, showTimestampChecked);
        }
        // The receive arrow uses the same API-level guard as the write arrow.
        if ((dirtyFlags & 0x60008L) != 0 && getBuildSdkInt() >= 11) {
            this.receiveSettingArrow.setRotation(receiveSettingArrowRotation);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, failCountText);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, receivedBytesText);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            // actionTextView shows the raw showEncoding string; null clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionTextView, showEncodingValue);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, successCountText);
        }
    }
    // Two-way binding listeners: push view changes back into the page's LiveData
    private InverseBindingListener autoScrollListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the checked state in the page's autoScroll; with no page or LiveData the
            // change is dropped. The resulting LiveData change sets 0x80, and the rebind then
            // finds the box already in that state.
            boolean checked = firstCheckBox.isChecked();
            DevPage page = devPage;
            if (page != null) {
                MutableLiveData<Boolean> devPageAutoScroll = page.getAutoScroll();
                if (devPageAutoScroll != null) {
                    devPageAutoScroll.setValue(checked);
                }
            }
        }
    };
    private InverseBindingListener loopWriteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes into loopWrite. The change sets bit 0x10, which then finds secondCheckBox
            // unchanged.
            boolean checked = secondCheckBox.isChecked();
            DevPage page = devPage;
            if (page != null) {
                MutableLiveData<Boolean> devPageLoopWrite = page.getLoopWrite();
                if (devPageLoopWrite != null) {
                    devPageLoopWrite.setValue(checked);
                }
            }
        }
    };
    private InverseBindingListener asciiContentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString reads the field's current text, which goes unchanged into asciiContent
            // (bit 0x1000).
            String text = TextViewBindingAdapter.getTextString(firstEditText);
            DevPage page = devPage;
            if (page != null) {
                MutableLiveData<String> devPageAsciiContent = page.getAsciiContent();
                if (devPageAsciiContent != null) {
                    devPageAsciiContent.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener writeDelayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editText);
            DevPage page = devPage;
            if (page != null) {
                MutableLiveData<Long> devPageWriteDelay = page.getWriteDelay();
                if (devPageWriteDelay != null) {
                    // parse keeps the current delay as the fallback when the text is not a number.
                    // For example, "250" stores 250L, while "25a" keeps the previous value.
                    devPageWriteDelay.setValue(ViewDataBinding.parse(text, devPageWriteDelay.getValue()));
                }
            }
        }
    };
    private InverseBindingListener filterKeywordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The filter text goes unchanged into filterKeyword (bit 0x10000).
            String text = TextViewBindingAdapter.getTextString(secondEditText);
            DevPage page = devPage;
            if (page != null) {
                MutableLiveData<String> devPageFilterKeyword = page.getFilterKeyword();
                if (devPageFilterKeyword != null) {
                    devPageFilterKeyword.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener hexContentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The hex field's text goes unchanged into hexContent (bit 0x8000).
            String text = TextViewBindingAdapter.getTextString(thirdEditText);
            DevPage page = devPage;
            if (page != null) {
                MutableLiveData<String> devPageHexContent = page.getHexContent();
                if (devPageHexContent != null) {
                    devPageHexContent.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener showWriteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes into showWrite; the rebind from bit 0x1 finds showWriteCheckBox already
            // matching.
            boolean checked = showWriteCheckBox.isChecked();
            DevPage page = devPage;
            if (page != null) {
                MutableLiveData<Boolean> devPageShowWrite = page.getShowWrite();
                if (devPageShowWrite != null) {
                    devPageShowWrite.setValue(checked);
                }
            }
        }
    };
    private InverseBindingListener showTimestampListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes into showTimestamp; the rebind from bit 0x20 finds showTimestampCheckBox
            // already matching.
            boolean checked = showTimestampCheckBox.isChecked();
            DevPage page = devPage;
            if (page != null) {
                MutableLiveData<Boolean> devPageShowTimestamp = page.getShowTimestamp();
                if (devPageShowTimestamp != null) {
                    devPageShowTimestamp.setValue(checked);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
