/*
 * Fills a scan-result row from a BTDevice: the favourite markers' visibility, the display name,
 * the address, the signal strength and the paired status. setDevice stores the device, sets bit
 * 0x1 and requests a rebind. executeBindings then reads the device's fields once, derives the
 * texts and writes all six bound views. The row observes nothing, so a change inside the same
 * BTDevice object appears only after setDevice or invalidateAll is called again.
 */
package cn.wandersnail.spptool.databinding;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.entity.BTDevice;
import cn.wandersnail.widget.textview.RotatableTextView;

/**
 * Twelve views: slots 0 to 6 are bound here, and slots 7 to 11 are found by id only to fill the
 * superclass's public fields.
 */
public class ScanResultItemBindingImpl extends ScanResultItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutIcon, 7);
        sViewsWithIds.put(R.id.ivIconContainer, 8);
        sViewsWithIds.put(R.id.ivIcon, 9);
        sViewsWithIds.put(R.id.layoutInfo, 10);
        sViewsWithIds.put(R.id.btnConnect, 11);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final AppCompatImageView ivFavorite;
    @NonNull
    private final RotatableTextView favoriteLabel;
    @NonNull
    private final AppCompatTextView aliasText;
    @NonNull
    private final AppCompatTextView addressText;
    @NonNull
    private final AppCompatTextView rssiText;
    @NonNull
    private final AppCompatTextView pairedText;
    /**
     * Bits: 0x1 means a new device and 0x4 a full invalidation. The constructor's invalidateAll
     * replaces the initial -1 with 4.
     */
    private long mDirtyFlags = -1L;

    public ScanResultItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ScanResultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.wandersnail.widget.textview.RoundButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivFavorite = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.ivFavorite.setTag(null);
        this.favoriteLabel = (cn.wandersnail.widget.textview.RotatableTextView) bindings[2];
        this.favoriteLabel.setTag(null);
        this.aliasText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.aliasText.setTag(null);
        this.addressText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.addressText.setTag(null);
        this.rssiText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.rssiText.setTag(null);
        this.pairedText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.pairedText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
        // Id 6 routes to setDevice, which also passes 6 to notifyPropertyChanged, and id 12 routes
        // to the view model setter. Any other id returns false.
        if (6 == variableId) {
            setDevice((cn.wandersnail.spptool.entity.BTDevice) variable);
        }
        else if (12 == variableId) {
            setViewModel((cn.wandersnail.spptool.ui.common.BaseScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable cn.wandersnail.spptool.entity.BTDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable cn.wandersnail.spptool.ui.common.BaseScanViewModel ViewModel) {
        // Only stores the field, with no dirty bit and no rebind, because executeBindings never
        // reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row registers no observable slots, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // device
        BTDevice device = mDevice;
        // device.alias
        String deviceAlias = null;
        // device.origin.address
        String originAddress = null;
        // TextUtils.isEmpty(device.alias)
        boolean aliasEmpty = false;
        // device.rssi + " dBm"
        String rssiValue = null;
        // paired or unpaired text
        String pairedValue = null;
        // visibility of the favorite markers
        int favorVisibility = 0;

        // 0x5 covers a new device or a full invalidation. With a null device every value keeps its
        // default: rssi 0 gives "0 dBm", paired false picks the unpaired string, and favor false
        // hides both markers.
        if ((dirtyFlags & 0x5L) != 0) {
            BluetoothDevice origin = null;
            int rssi = 0;
            boolean paired = false;
            boolean favor = false;
            if (device != null) {
                origin = device.getOrigin();
                deviceAlias = device.getAlias();
                rssi = device.getRssi();
                paired = device.isPaired();
                favor = device.isFavor();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= paired ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= favor ? 0x10L : 0x8L;
            }
            originAddress = origin != null ? origin.getAddress() : null;
            aliasEmpty = TextUtils.isEmpty(deviceAlias);
            // For example, an rssi of -67 becomes "-67 dBm".
            rssiValue = rssi + " dBm";
            // The paired label is a string resource looked up through pairedText's resources on
            // each pass.
            pairedValue = this.pairedText.getResources().getString(paired ? R.string.paired : R.string.unpaired);
            // GONE rather than INVISIBLE, so hidden markers take up no space in the row.
            favorVisibility = favor ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x5L) != 0) {
                // Bit 0x40 marks an empty or null alias and 0x20 a present one; only 0x40 is
                // tested below, to decide whether the name is read.
                dirtyFlags |= aliasEmpty ? 0x40L : 0x20L;
            }
        }
        // the name is only read when the alias is empty
        String deviceName = (dirtyFlags & 0x40L) != 0 && device != null ? device.getName() : null;
        String displayName = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, alias "Kitchen" shows Kitchen and the name is never read. An alias of
            // "" or null sets 0x40, so the device name is fetched and shown instead. With a null
            // device both are null and the text is cleared.
            displayName = aliasEmpty ? deviceName : deviceAlias;
        }
        // The two markers share one visibility value, so they always appear or hide together.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivFavorite.setVisibility(favorVisibility);
            this.favoriteLabel.setVisibility(favorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aliasText, displayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, originAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rssiText, rssiValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairedText, pairedValue);
        }
    }
}
