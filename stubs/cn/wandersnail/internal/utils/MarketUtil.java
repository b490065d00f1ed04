package cn.wandersnail.internal.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Replacement for the maker's library (not served): opens an app's page in an app market, or its
 * detail page in the browser when no market app takes it.
 */
public final class MarketUtil {
    private MarketUtil() {
    }

    /**
     * Opens this app's market page.
     */
    public static void navigateToAppMarket(@NonNull Context context) {
        navigateToAppMarket(context, context.getPackageName(), null, null);
    }

    /**
     * Tries a market app, then {@code detailUrl}, then {@code defaultDetailUrl}; says so in a toast
     * when nothing can open the page. {@code detailUrl} is used only when it is a web address.
     */
    public static void navigateToAppMarket(@NonNull Context context, @NonNull String pkgName, @Nullable String detailUrl,
                                           @Nullable String defaultDetailUrl) {
        if (start(context, marketIntent(pkgName))) return;
        if (detailUrl != null && detailUrl.startsWith("http") && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl)))) return;
        if (defaultDetailUrl != null && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(defaultDetailUrl)))) return;
        Toast.makeText(context.getApplicationContext(), "未找到可用的应用市场", Toast.LENGTH_SHORT).show();
    }

    /**
     * The package of the first market app that can show this app's page, or null when there is
     * none.
     */
    @Nullable
    public static String getMarketPackageName(@NonNull Context context) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(marketIntent(context.getPackageName()), 0);
        return list.isEmpty() ? null : list.get(0).activityInfo.packageName;
    }

    private static Intent marketIntent(String pkgName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
