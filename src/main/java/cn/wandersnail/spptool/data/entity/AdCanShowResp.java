package cn.wandersnail.spptool.data.entity;

import annotation.Nullable2;

/**
 * data is a boxed Boolean and may be null. Check it before unboxing.
 */
public final class AdCanShowResp extends Resp {
    @Nullable2
    private Boolean data;

    @Nullable2
    public final Boolean getData() {
        return this.data;
    }

    public final void setData(@Nullable2 Boolean data) {
        this.data = data;
    }
}
