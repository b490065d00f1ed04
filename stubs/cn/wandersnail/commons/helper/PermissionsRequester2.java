package cn.wandersnail.commons.helper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Working replacement for the maker's commons library (not served): asks for runtime permissions
 * and tells the callback which were denied (an empty list: all granted), through the app
 * library's requester with no explanation shown.
 */
public final class PermissionsRequester2 {
    @NonNull
    private final WithExplanationPermissionRequester requester;

    public PermissionsRequester2(@NonNull ComponentActivity activity) {
        requester = new WithExplanationPermissionRequester(activity);
    }

    public void setCallback(@Nullable Function1<List<String>, Unit> callback) {
        requester.setCallback(callback);
    }

    public boolean hasPermissions(@NonNull List<String> permissions) {
        return requester.hasPermissions(permissions);
    }

    public void checkAndRequest(@NonNull List<String> permissions) {
        requester.checkAndRequest(permissions);
    }
}
