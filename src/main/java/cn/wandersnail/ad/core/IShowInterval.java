package cn.wandersnail.ad.core;

import androidx.annotation.NonNull;

public interface IShowInterval {
    int banner();
    /**
     * The trailing underscore is needed because native is a Java keyword.
     */
    int native_();
    int rewardVideo();
    int splash();
    int instl();
    int getInterval(@NonNull String type);
}
