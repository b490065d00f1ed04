package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Small replacement for the BannerViewPager library (not served): the holder of one page.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Has no view helpers such as findView or setText in this stub, unlike the library's holder.
     */
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
