package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): page views and
 * the process end are reported nowhere.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    /**
     * Saves nothing before the process ends in this stub, unlike Umeng, which stores pending
     * analytics data here.
     */
    public static void onKillProcess(Context context) {
    }
}
