package cn.wandersnail.ad.core;

import androidx.annotation.NonNull;

public interface AdStateListener {
    /**
     * Does nothing unless overridden; the other callbacks must be implemented.
     */
    default void onLoad() {
    }
    
    void onLoadFail();
    
    void onShow();
    
    void onClicked();
    
    void onDismiss();
}
