/*
 * Mutable holder for one ad code's id, render type, enabled flag, type and ratio, filled through
 * setters and read back through getters.
 */
package cn.wandersnail.ad.core;

import androidx.annotation.Nullable;

public final class AdCode {
    @Nullable
    private String codeId;
    /**
     * Starts at 0, but setRenderType accepts null and overwrites it, so readers must still handle
     * a null value.
     */
    @Nullable
    private Integer renderType = 0;
    /**
     * Starts as false, so a code stays off until enabled is set; null can also be stored here.
     */
    @Nullable
    private Boolean enabled = false;
    @Nullable
    private String type;
    @Nullable
    private String ratio;

    @Nullable
    public final String getCodeId() {
        return codeId;
    }

    @Nullable
    public final Boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public final String getRatio() {
        return ratio;
    }

    @Nullable
    public final Integer getRenderType() {
        return renderType;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    public final void setCodeId(@Nullable String codeId) {
        this.codeId = codeId;
    }

    public final void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setRatio(@Nullable String ratio) {
        this.ratio = ratio;
    }

    public final void setRenderType(@Nullable Integer renderType) {
        this.renderType = renderType;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
