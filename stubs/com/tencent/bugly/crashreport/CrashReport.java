package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Plain stand-in for the Bugly crash-report SDK (a remote crash service, with native code that
 * can't load here): it reports nothing.
 */
public final class CrashReport {
    private CrashReport() {
    }

    /**
     * initCrashReport does nothing in this stub, so no crash handler is installed, unlike Bugly,
     * which starts catching and uploading crashes here.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setDeviceId(Context context, String deviceId) {
    }

    public static void setDeviceModel(Context context, String deviceModel) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }
}
