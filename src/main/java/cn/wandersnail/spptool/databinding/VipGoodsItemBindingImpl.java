/*
 * Fills one VIP goods row from a VipGoods: nameText shows the name and priceText shows "￥"
 * followed by the price. Values are recomputed on the next executeBindings after setGoods marks
 * bit 0x1 or invalidateAll sets bit 0x2. No observed fields are registered, so onFieldChange
 * always returns false. A change made inside a VipGoods object after setGoods reaches the views
 * only when setGoods or invalidateAll is called again.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VipGoodsItemBindingImpl extends VipGoodsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views are mapped, so all three views are found through their binding tags:
        // slot 0 is the root, slot 1 nameText and slot 2 priceText, hence 3 slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView priceText;

    public VipGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VipGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no LiveData or observable is ever registered by this row.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies within the 0x3 mask in executeBindings, so invalidation refreshes
                // both texts.
                mDirtyFlags = 0x2L;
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
        // 4 is the binding id of the goods variable
        if (4 == variableId) {
            setGoods((cn.wandersnail.spptool.data.entity.VipGoods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable cn.wandersnail.spptool.data.entity.VipGoods Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            // Bit 0x1 also lies in mask 0x3, so a new goods value recomputes both the name and the
            // price.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String goodsNameJavaLangObjectNull = null;
        java.lang.Object goodsPrice = null;
        java.lang.String goodsNameJavaLangObjectNullGoodsPrice = null;
        cn.wandersnail.spptool.data.entity.VipGoods goods = mGoods;

        // With a null goods, the name stays null and the price text becomes "￥null", since string
        // concatenation renders a null object as "null". A Double price of 9.9 gives "￥9.9".
        if ((dirtyFlags & 0x3L) != 0) {


            if (goods != null) {
                // read goods.name
                goodsNameJavaLangObjectNull = goods.getName();
                // read goods.price
                goodsPrice = goods.getPrice();
            }


            // read ("￥") + (goods.price)
            goodsNameJavaLangObjectNullGoodsPrice = ("￥") + (goodsPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are set under the same mask, so a row never shows a name from one goods
            // object with the price of another.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, goodsNameJavaLangObjectNullGoodsPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, goodsNameJavaLangObjectNull);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
    flag mapping end*/
}
