package cn.wandersnail.internal.uicommon.privacy;

import androidx.annotation.NonNull;

/**
 * Replacement for the maker's privacy UI (not served): a system permission the app uses, with a
 * title and what it is used for, as the privacy page lists them.
 */
public final class PermissionInfo {
    @NonNull
    private final String permission;
    @NonNull
    private final String title;
    @NonNull
    private final String description;

    public PermissionInfo(@NonNull String permission, @NonNull String title, @NonNull String description) {
        this.permission = permission;
        this.title = title;
        this.description = description;
    }

    @NonNull
    public String getPermission() {
        return permission;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getDescription() {
        return description;
    }
}
