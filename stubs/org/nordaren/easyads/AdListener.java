package org.nordaren.easyads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.nordaren.easyads.base.IAd;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): the events of an ad.
 */
public interface AdListener {
    void onCreate(@NonNull IAd ad);

    void onLoadFail(@Nullable IAd ad);

    void onRenderFail(@NonNull IAd ad);

    void onRenderSuccess(@NonNull IAd ad);

    void onShow(@NonNull IAd ad);

    void onClose(@NonNull IAd ad);

    void onDislike(@NonNull IAd ad, @Nullable String reason);
}
