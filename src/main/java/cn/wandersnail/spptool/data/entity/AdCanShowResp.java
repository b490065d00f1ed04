/*
 * Response type that adds a nullable Boolean payload to the fields inherited from Resp; null stays
 * distinct from false.
 */
package cn.wandersnail.spptool.data.entity;

import androidx.annotation.Nullable;

public final class AdCanShowResp extends Resp {
    @Nullable
    private Boolean data;

    @Nullable
    public final Boolean getData() {
        return this.data;
    }

    public final void setData(@Nullable Boolean data) {
        this.data = data;
    }
}
