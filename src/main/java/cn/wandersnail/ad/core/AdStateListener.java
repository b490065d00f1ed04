package cn.wandersnail.ad.core;

import nullness.NotNull2;

public interface AdStateListener {
    void onLoad();
    
    void onLoadFail();
    
    void onShow();
    
    void onClicked();
    
    void onDismiss();

    /**
     * Only onLoad has a default, which does nothing. All other callbacks must be implemented.
     */
    final class DefaultImpls {
        public static void onLoad(@NotNull2 AdStateListener adStateListener) {
        }
    }
}
