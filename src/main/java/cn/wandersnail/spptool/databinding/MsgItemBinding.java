/*
 * Declares the view holder for the msg_item layout: six view references, the LocalMessage being
 * shown, and static factories that inflate or bind that layout. The factories without a component
 * argument pass the default component from DataBindingUtil to the deprecated overloads that take
 * one. setMsg is left abstract for the implementing class, which turns the message into texts,
 * colors and visibilities.
 */
package cn.wandersnail.spptool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.data.entity.LocalMessage;

/**
 * Fields are final and set once by the constructor from views the subclass has already located.
 */
public abstract class MsgItemBinding extends ViewDataBinding {

    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMarkRead;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @Bindable
    protected LocalMessage mMsg;

    protected MsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Space bottomSpace,
        androidx.constraintlayout.widget.ConstraintLayout content,
        androidx.appcompat.widget.AppCompatTextView tvContent,
        androidx.appcompat.widget.AppCompatTextView tvMarkRead,
        androidx.appcompat.widget.AppCompatTextView tvTime,
        androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSpace = bottomSpace;
        this.content = content;
        this.tvContent = tvContent;
        this.tvMarkRead = tvMarkRead;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the message and schedule the views to be refreshed from it.
     */
    public abstract void setMsg(@Nullable LocalMessage msg);
    @Nullable
    public LocalMessage getMsg() {
        return mMsg;
    }
    /**
     * Builds a new view tree from R.layout.msg_item under the given parent, attached only if
     * attachToRoot is true, using the default binding component.
     */
    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view that must come from msg_item. The result is cast to MsgItemBinding,
     * so a view from another layout fails.
     */
    public static MsgItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is typed as Object and passed straight to inflateInternal; null is allowed.
     */
    @Deprecated
    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, cn.wandersnail.spptool.R.layout.msg_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, cn.wandersnail.spptool.R.layout.msg_item, null, false, component);
    }
    @Deprecated
    public static MsgItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MsgItemBinding)bind(component, view, cn.wandersnail.spptool.R.layout.msg_item);
    }
}
