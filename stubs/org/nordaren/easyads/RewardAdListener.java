package org.nordaren.easyads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.nordaren.easyads.base.IAd;

/**
 * Plain stand-in for the EasyAds ad SDK (not served): the events of a rewarded video.
 */
public interface RewardAdListener {
    void onCreate(@NonNull IAd ad);

    void onLoadFail(@Nullable IAd ad);

    void onVideoError(@NonNull IAd ad);

    void onSkip(@NonNull IAd ad);

    void onRewardArrived(@NonNull IAd ad);
}
