/*
 * Declares the binding for the vip_goods_item layout, exposing the nameText view and a bindable
 * VipGoods held in mGoods. Every inflate and bind overload resolves to the vip_goods_item layout.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.data.entity.VipGoods;

public abstract class VipGoodsItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @Bindable
    protected VipGoods mGoods;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * VipGoodsItemBindingImpl passes 0.
     */
    protected VipGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }
    /**
     * The subclass stores the value in mGoods and schedules a rebind, and getGoods returns
     * whatever was set last.
     */
    public abstract void setGoods(@Nullable VipGoods Goods);
    @Nullable
    public VipGoods getGoods() {
        return mGoods;
    }
    @NonNull
    public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VipGoodsItemBinding>inflateInternal(inflater, R.layout.vip_goods_item, root, attachToRoot, component);
    }
    @NonNull
    public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a container itself.
        return ViewDataBinding.<VipGoodsItemBinding>inflateInternal(inflater, R.layout.vip_goods_item, null, false, component);
    }
    public static VipGoodsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VipGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, and the result is cast to this type.
        return (VipGoodsItemBinding)bind(component, view, R.layout.vip_goods_item);
    }
}
