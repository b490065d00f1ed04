package cn.wandersnail.spptool.entity;

import annotation.Nullable2;

/**
 * Both fields are boxed and nullable, so an unset value stays distinct from false or zero.
 */
public final class AdCtrlInfo {
    /**
     * 是否可以展示广告
     */
    @Nullable2
    private Boolean canShow;
    @Nullable2
    private Long time;

    @Nullable2
    public final Boolean getCanShow() {
        return canShow;
    }

    @Nullable2
    public final Long getTime() {
        return time;
    }

    public final void setCanShow(@Nullable2 Boolean canShow) {
        this.canShow = canShow;
    }

    public final void setTime(@Nullable2 Long time) {
        this.time = time;
    }
}
