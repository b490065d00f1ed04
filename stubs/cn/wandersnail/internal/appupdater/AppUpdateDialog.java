package cn.wandersnail.internal.appupdater;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.internal.api.entity.resp.VersionInfo;
import cn.wandersnail.internal.utils.AppInfoUtil;
import cn.wandersnail.internal.utils.MarketUtil;

/**
 * Replacement for the maker's update prompt (not served): tells of a newer version than the
 * installed one and offers the market page to get it. A forced update can't be put off.
 */
public class AppUpdateDialog {
    @NonNull
    private final Activity activity;
    @Nullable
    private final VersionInfo versionInfo;

    public AppUpdateDialog(@NonNull Activity activity, @Nullable VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @NonNull
    public Activity getActivity() {
        return activity;
    }

    /**
     * Whether the version told of is newer than the installed one.
     */
    public boolean hasNew() {
        return versionInfo != null && versionInfo.getVersionCode() != null
                && versionInfo.getVersionCode() > AppInfoUtil.getVersionCode(activity);
    }

    /**
     * Shows the prompt when there is a newer version.
     */
    public void show() {
        if (!hasNew() || activity.isFinishing()) return;
        boolean force = Boolean.TRUE.equals(versionInfo.getForce());
        String name = versionInfo.getVersionName() == null ? "" : versionInfo.getVersionName();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + name)
                .setMessage(force ? "此版本需更新后才能继续使用" : "是否前往应用市场更新？")
                .setCancelable(!force)
                .setPositiveButton("更新", (dialog, which) -> MarketUtil.navigateToAppMarket(activity));
        if (!force) builder.setNegativeButton("以后再说", null);
        builder.show();
    }
}
