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
    /**
     * The APK of this version, for the older update dialog: package, download address, its MD5
     * (lower-case hex), bytes, when it was published (ms) and what it brings.
     */
    @Nullable
    private String packageName;
    @Nullable
    private String apkUrl;
    @Nullable
    private String apkMd5;
    @Nullable
    private Long fileSize;
    @Nullable
    private Long publishTime;
    @Nullable
    private String newFeature;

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

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getApkUrl() {
        return apkUrl;
    }

    @Nullable
    public String getApkMd5() {
        return apkMd5;
    }

    @Nullable
    public Long getFileSize() {
        return fileSize;
    }

    @Nullable
    public Long getPublishTime() {
        return publishTime;
    }

    @Nullable
    public String getNewFeature() {
        return newFeature;
    }
}
