package cn.wandersnail.commons.util;

import android.content.Context;

/**
 * Working replacement for the maker's commons library (not served): clears app data folders.
 */
public final class DataCleaner {
    private DataCleaner() {
    }

    /**
     * Deletes everything in the app's internal cache folder; the folder itself stays.
     */
    public static void cleanInternalCache(Context context) {
        FileUtils.emptyDir(context.getCacheDir());
    }
}
