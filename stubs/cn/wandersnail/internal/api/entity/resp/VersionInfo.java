package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

/**
 * Replacement for the maker's API library (not served): the newest version the server knows.
 */
public final class VersionInfo {
    @Nullable
    private Long versionCode;
    @Nullable
    private String versionName;
    /**
     * Whether older versions must update.
     */
    @Nullable
    private Boolean force;

    @Nullable
    public Long getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    @Nullable
    public Boolean getForce() {
        return force;
    }
}
