package org.nordaren.easyads.option;

import androidx.annotation.Nullable;

import org.nordaren.easyads.LoadingMask;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): how one ad is to be loaded and shown.
 */
public class AdOption<L> {
    private L listener;
    private LoadingMask loadingMask;
    private boolean loadOnly;
    private long loadTimeoutMillis;

    public AdOption(long loadTimeoutMillis) {
        this.loadTimeoutMillis = loadTimeoutMillis;
    }

    @Nullable
    public L getListener() {
        return listener;
    }

    public void setListener(@Nullable L listener) {
        this.listener = listener;
    }

    @Nullable
    public LoadingMask getLoadingMask() {
        return loadingMask;
    }

    public void setLoadingMask(@Nullable LoadingMask loadingMask) {
        this.loadingMask = loadingMask;
    }

    /**
     * Load the ad but leave showing it to the caller.
     */
    public boolean isLoadOnly() {
        return loadOnly;
    }

    public void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    public long getLoadTimeoutMillis() {
        return loadTimeoutMillis;
    }

    public void setLoadTimeoutMillis(long loadTimeoutMillis) {
        this.loadTimeoutMillis = loadTimeoutMillis;
    }
}
