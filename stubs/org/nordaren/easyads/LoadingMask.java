package org.nordaren.easyads;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): what the app shows while an ad loads.
 */
public interface LoadingMask {
    void show();

    void dismiss();
}
