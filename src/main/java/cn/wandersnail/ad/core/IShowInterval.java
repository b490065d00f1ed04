package cn.wandersnail.ad.core;

import nullness.NotNull2;

public interface IShowInterval {
    int banner();
    /**
     * The trailing underscore is needed because native is a Java keyword.
     */
    int native_();
    int rewardVideo();
    int splash();
    int instl();
    int getInterval(@NotNull2 String type);
}
