package cn.wandersnail.ad.core;

import nullness.Nullable2;

public final class AdCode {
    @Nullable2
    private String codeId;
    /**
     * Defaults to 0, but the setter accepts null, so readers must handle a null render type.
     */
    @Nullable2
    private Integer renderType = 0;
    /**
     * Defaults to false, so a code stays disabled until enabled is set. The setter can also make
     * it null.
     */
    @Nullable2
    private Boolean enabled = false;
    @Nullable2
    private String type;
    @Nullable2
    private String ratio;

    @Nullable2
    public final String getCodeId() {
        return codeId;
    }

    @Nullable2
    public final Boolean getEnabled() {
        return enabled;
    }

    @Nullable2
    public final String getRatio() {
        return ratio;
    }

    @Nullable2
    public final Integer getRenderType() {
        return renderType;
    }

    @Nullable2
    public final String getType() {
        return type;
    }

    public final void setCodeId(@Nullable2 String codeId) {
        this.codeId = codeId;
    }

    public final void setEnabled(@Nullable2 Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setRatio(@Nullable2 String ratio) {
        this.ratio = ratio;
    }

    public final void setRenderType(@Nullable2 Integer renderType) {
        this.renderType = renderType;
    }

    public final void setType(@Nullable2 String type) {
        this.type = type;
    }
}
