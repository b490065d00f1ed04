package cn.wandersnail.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.pm.PackageInfoCompat;

import cn.wandersnail.commons.base.AppHolder;

/**
 * Replacement for the maker's library (not served): the app's name, version and distribution
 * channel. The version and channel are the ones the app sets at start; before that, the version
 * comes from the package and the channel is empty.
 */
public final class AppInfoUtil {
    private static int versionCode = -1;
    private static String versionName;
    private static String channel = "";

    private AppInfoUtil() {
    }

    /**
     * @param extra a fourth value the maker's library takes; nothing here reads it
     */
    public static void setAppInfo(int versionCode, @NonNull String versionName, @NonNull String channel, int extra) {
        AppInfoUtil.versionCode = versionCode;
        AppInfoUtil.versionName = versionName;
        AppInfoUtil.channel = channel;
    }

    /**
     * The app's label.
     */
    @NonNull
    public static String getAppName(@NonNull Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    @NonNull
    public static String getAppName() {
        return getAppName(AppHolder.getInstance().getContext());
    }

    @NonNull
    public static String getChannel() {
        return channel;
    }

    @NonNull
    public static String getChannel(@NonNull Context context) {
        return channel;
    }

    public static int getVersionCode(@NonNull Context context) {
        if (versionCode >= 0) return versionCode;
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    public static int getVersionCode() {
        return getVersionCode(AppHolder.getInstance().getContext());
    }

    @NonNull
    public static String getVersionName() {
        if (versionName != null) return versionName;
        PackageInfo info = packageInfo(AppHolder.getInstance().getContext());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWXInstalled(@NonNull Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
