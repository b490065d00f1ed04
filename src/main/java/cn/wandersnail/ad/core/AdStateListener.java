package cn.wandersnail.ad.core;

import androidx.annotation.NonNull;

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
        public static void onLoad(@NonNull AdStateListener adStateListener) {
        }
    }
}
