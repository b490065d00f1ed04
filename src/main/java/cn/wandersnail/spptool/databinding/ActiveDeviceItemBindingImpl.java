/*
 * Binds one BTDevice to an item view. The device name and its BluetoothDevice address fill two
 * text views, the connection state picks one of two icon drawables, and the favor state shows or
 * hides two views. setDevice sets a dirty bit, notifies observers and requests a rebind.
 * executeBindings later takes the flags and clears them under the lock, and writes to views only
 * when the device bit or the full-invalidate bit is set. mapBindings fills ten slots: 0 to 5 are
 * views the layout tags for expressions, and 6 to 9 are found by the ids in sViewsWithIds.
 */
package cn.wandersnail.spptool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;

public class ActiveDeviceItemBindingImpl extends ActiveDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 9 hold views that have ids but no expressions. Slots 0 to 5 come from binding
        // tags instead, so they are not listed here.
        sViewsWithIds.put(R.id.itemView, 6);
        sViewsWithIds.put(R.id.iconBg, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.btnDestroy, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final cn.wandersnail.widget.textview.RotatableTextView mboundView2;

    public ActiveDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActiveDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Each view found through a binding tag has that tag cleared once it has been mapped.
        // These are connectionIcon, the root, mboundView1, mboundView2, addressText and nameText.
        this.connectionIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.wandersnail.widget.textview.RotatableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means rebind everything and 0x2 marks a device change. Both fall under the
                // 0x6 mask in executeBindings, so either one leads to a full recompute.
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
        // Variable id 10 goes to setPosition and id 6 to setDevice. Any other id returns false.
        if (10 == variableId) {
            setPosition((Integer) variable);
        }
        else if (6 == variableId) {
            setDevice((cn.wandersnail.spptool.entity.BTDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // This only stores the value. No dirty bit, notification or rebind follows, and
        // executeBindings never reads position, so no view changes.
        this.mPosition = Position;
    }
    @Override
    public void setDevice(@Nullable cn.wandersnail.spptool.entity.BTDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears mDirtyFlags
            // in one synchronized step. The bit stays set until that run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.wandersnail.spptool.BR.device);
        // requestRebind merges repeated requests, so several setters called in a row lead to a
        // single executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together. A setDevice that arrives during this pass
        // therefore sets a fresh bit and schedules its own rebind rather than being cleared
        // unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceNameDeviceAddress = null;
        android.graphics.drawable.Drawable connectionIconjavaLangObjectNullConnectionIconAndroidDrawableIcDisconnectedConnectionIconAndroidDrawableIcConnected = null;
        int deviceIsFavorViewVISIBLEViewGONE = 0;
        cn.wandersnail.spptool.entity.BTDevice device = mDevice;
        java.lang.String deviceName = null;
        boolean deviceIsFavor = false;
        android.bluetooth.BluetoothDevice deviceOrigin = null;
        java.lang.String deviceAddress = null;
        boolean deviceIsConnected = false;

        // Values are computed only if the device bit (0x2) or the invalidate bit (0x4) is set;
        // otherwise every local keeps its default and nothing is written.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null device, name and address stay null and favor and connected stay
                // false. The texts are cleared, both favor views are hidden and the disconnected
                // icon is shown.
                if (device != null) {
                    // read device.name
                    deviceName = device.getName();
                    // read device.isFavor()
                    deviceIsFavor = device.isFavor();
                    // read device.origin
                    deviceOrigin = device.getOrigin();
                    // read device.isConnected()
                    deviceIsConnected = device.isConnected();
                }


                // The address comes from the wrapped BluetoothDevice. With no origin it stays
                // null, and the address text is cleared.
                if (deviceOrigin != null) {
                    // read device.origin.address
                    deviceAddress = deviceOrigin.getAddress();
                }
            // The 0x20/0x40 and 0x8/0x10 bits record which branch of each conditional was taken.
            // They change only the local copy, never mDirtyFlags.
            if((dirtyFlags & 0x6L) != 0) {
                if(deviceIsFavor) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(deviceIsConnected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read deviceIsFavor ? View.VISIBLE : View.GONE
                deviceIsFavorViewVISIBLEViewGONE = deviceIsFavor ? android.view.View.VISIBLE : android.view.View.GONE;
            if ((dirtyFlags & 0x6L) != 0) {

                // Example: a device with connected false and favor true gives local flags 0x2 |
                // 0x40 | 0x8. It shows the ic_disconnected drawable and sets both favor views to
                // VISIBLE.
                if (deviceIsConnected) {
                    // AppCompatResources loads the drawable using the icon view's own context, so
                    // theme attributes and vector resources resolve as they do for that view.
                    connectionIconjavaLangObjectNullConnectionIconAndroidDrawableIcDisconnectedConnectionIconAndroidDrawableIcConnected = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.connectionIcon.getContext(), cn.wandersnail.spptool.R.drawable.ic_connected);
                }
                else {
                    connectionIconjavaLangObjectNullConnectionIconAndroidDrawableIcDisconnectedConnectionIconAndroidDrawableIcConnected = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.connectionIcon.getContext(), cn.wandersnail.spptool.R.drawable.ic_disconnected);
                }
            }
        }
        // All five views are written in one pass whenever the device or invalidate bit was set.
        // Parts are never updated alone.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectionIcon, connectionIconjavaLangObjectNullConnectionIconAndroidDrawableIcDisconnectedConnectionIconAndroidDrawableIcConnected);
            // mboundView1 and mboundView2 share one computed visibility, so they always appear or
            // disappear together.
            this.mboundView1.setVisibility(deviceIsFavorViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(deviceIsFavorViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, deviceAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, deviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
