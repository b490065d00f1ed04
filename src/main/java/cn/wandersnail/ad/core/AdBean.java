/*
 * Holds a nullable provider together with a nullable ad of a BaseAd subtype; both are fixed at
 * construction and can only be read afterward.
 */
package cn.wandersnail.ad.core;

import androidx.annotation.Nullable;

public final class AdBean<T extends BaseAd> {
    @Nullable
    private final PlatformAdProvider provider;
    @Nullable
    private final T ad;

    public AdBean(@Nullable PlatformAdProvider provider, @Nullable T ad) {
        this.provider = provider;
        this.ad = ad;
    }

    @Nullable
    public final T getAd() {
        return ad;
    }

    @Nullable
    public final PlatformAdProvider getProvider() {
        return provider;
    }
}
