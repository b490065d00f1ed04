package cn.wandersnail.internal.entity;

import androidx.annotation.Nullable;

/**
 * Replacement for the maker's app library (not served): a picture ad, its picture and the page it
 * leads to.
 */
public final class PicAd {
    @Nullable
    private String imgUrl;
    @Nullable
    private String detailUrl;

    @Nullable
    public String getImgUrl() {
        return imgUrl;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }
}
