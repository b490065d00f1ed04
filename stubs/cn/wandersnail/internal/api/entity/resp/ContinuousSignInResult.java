package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

/**
 * Replacement for the maker's API library (not served): the answer to a sign-in.
 */
public final class ContinuousSignInResult {
    /**
     * Whether this sign-in completed a streak and earned VIP days.
     */
    @Nullable
    private Boolean awarded;

    @Nullable
    public Boolean getAwarded() {
        return awarded;
    }
}
