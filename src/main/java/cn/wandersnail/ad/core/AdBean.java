package cn.wandersnail.ad.core;

import nullness.Nullable2;

/**
 * Pairs a platform provider with the ad it created. Either may be null, so callers check both
 * before use.
 */
public final class AdBean<T extends BaseAd> {
    @Nullable2
    private final PlatformAdProvider provider;
    @Nullable2
    private final T ad;

    public AdBean(@Nullable2 PlatformAdProvider provider, @Nullable2 T ad) {
        this.provider = provider;
        this.ad = ad;
    }

    @Nullable2
    public final T getAd() {
        return ad;
    }

    @Nullable2
    public final PlatformAdProvider getProvider() {
        return provider;
    }
}
