package cn.wandersnail.internal.uicommon.privacy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * Replacement for the maker's privacy UI (not served): the privacy links, the permissions the app
 * explains, and the user's ad choices (personalised ads, programmatic ads, ads using the
 * location), which are kept in MMKV and on until the user turns them off. Which choices are
 * offered is set by the app. Static members, also reachable through {@link #INSTANCE}.
 */
public final class PrivacyMgr {
    public static final PrivacyMgr INSTANCE = new PrivacyMgr();
    private static final String KEY_PERSONAL_ADS = "privacy_mgr::personal_ads_enabled";
    private static final String KEY_PROGRAMMATIC_ADS = "privacy_mgr::programmatic_ads_enabled";
    private static final String KEY_AD_USE_LOCATION = "privacy_mgr::ad_use_location_enabled";
    @Nullable
    private static volatile String policyUrl;
    @Nullable
    private static volatile String userAgreementUrl;
    private static volatile boolean showPersonalAdsSetting;
    private static volatile boolean showProgrammaticAdsSetting;
    private static volatile boolean showAdUseLocationSetting;
    @NonNull
    private static volatile ArrayList<PermissionInfo> sysPermissions = new ArrayList<>();

    private PrivacyMgr() {
    }

    @Nullable
    public static String getPolicyUrl() {
        return policyUrl;
    }

    public static void setPolicyUrl(@Nullable String url) {
        policyUrl = url;
    }

    @Nullable
    public static String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public static void setUserAgreementUrl(@Nullable String url) {
        userAgreementUrl = url;
    }

    public static boolean getShowPersonalAdsSetting() {
        return showPersonalAdsSetting;
    }

    public static void setShowPersonalAdsSetting(boolean show) {
        showPersonalAdsSetting = show;
    }

    public static boolean getShowProgrammaticAdsSetting() {
        return showProgrammaticAdsSetting;
    }

    public static void setShowProgrammaticAdsSetting(boolean show) {
        showProgrammaticAdsSetting = show;
    }

    public static boolean getShowAdUseLocationSetting() {
        return showAdUseLocationSetting;
    }

    public static void setShowAdUseLocationSetting(boolean show) {
        showAdUseLocationSetting = show;
    }

    @NonNull
    public static ArrayList<PermissionInfo> getSysPermissions() {
        return sysPermissions;
    }

    public static void setSysPermissions(@NonNull ArrayList<PermissionInfo> permissions) {
        sysPermissions = permissions;
    }

    public static boolean isPersonalAdsEnabled() {
        return MMKV.defaultMMKV().decodeBool(KEY_PERSONAL_ADS, true);
    }

    public static void setPersonalAdsEnabled(boolean enabled) {
        MMKV.defaultMMKV().encode(KEY_PERSONAL_ADS, enabled);
    }

    public static boolean isProgrammaticAdsEnabled() {
        return MMKV.defaultMMKV().decodeBool(KEY_PROGRAMMATIC_ADS, true);
    }

    public static void setProgrammaticAdsEnabled(boolean enabled) {
        MMKV.defaultMMKV().encode(KEY_PROGRAMMATIC_ADS, enabled);
    }

    public static boolean isAdUseLocationEnabled() {
        return MMKV.defaultMMKV().decodeBool(KEY_AD_USE_LOCATION, true);
    }

    public static void setAdUseLocationEnabled(boolean enabled) {
        MMKV.defaultMMKV().encode(KEY_AD_USE_LOCATION, enabled);
    }

    public static boolean hasStoragePermission(@NonNull Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasReadPhoneStatePermission(@NonNull Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Shows a switch for each ad choice on offer; {@code onDone} runs when the dialog closes. With
     * no choice on offer, no dialog shows and {@code onDone} runs at once.
     */
    public static void showAdSettingsDialog(@NonNull Activity activity, @NonNull Runnable onDone) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        if (showPersonalAdsSetting) {
            layout.addView(adSwitch(activity, "个性化广告", isPersonalAdsEnabled(), KEY_PERSONAL_ADS));
        }
        if (showProgrammaticAdsSetting) {
            layout.addView(adSwitch(activity, "程序化广告", isProgrammaticAdsEnabled(), KEY_PROGRAMMATIC_ADS));
        }
        if (showAdUseLocationSetting) {
            layout.addView(adSwitch(activity, "广告使用位置信息", isAdUseLocationEnabled(), KEY_AD_USE_LOCATION));
        }
        if (layout.getChildCount() == 0) {
            onDone.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("广告设置")
                .setView(layout)
                .setPositiveButton("完成", null)
                .setOnDismissListener(dialog -> onDone.run())
                .show();
    }

    private static Switch adSwitch(Context context, String text, boolean checked, String key) {
        Switch view = new Switch(context);
        view.setText(text);
        view.setChecked(checked);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setOnCheckedChangeListener((button, isChecked) -> MMKV.defaultMMKV().encode(key, isChecked));
        return view;
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
