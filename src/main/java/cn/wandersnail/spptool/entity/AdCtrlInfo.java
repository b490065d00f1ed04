/*
 * Holds a nullable show flag and a nullable time, set and read through plain accessors with no
 * checks or defaults.
 */
package cn.wandersnail.spptool.entity;

import androidx.annotation.Nullable;

public final class AdCtrlInfo {
    /**
     * 是否可以展示广告
     */
    @Nullable
    private Boolean canShow;
    /**
     * Stays null until setTime is called, so callers of getTime must handle null.
     */
    @Nullable
    private Long time;

    @Nullable
    public final Boolean getCanShow() {
        return canShow;
    }

    @Nullable
    public final Long getTime() {
        return time;
    }

    public final void setCanShow(@Nullable Boolean canShow) {
        this.canShow = canShow;
    }

    public final void setTime(@Nullable Long time) {
        this.time = time;
    }
}
