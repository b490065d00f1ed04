package org.nordaren.easyads.base;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): one ad.
 */
public interface IAd {
    boolean isReady();

    void show();

    void destroy();
}
