package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Replacement for the maker's API library (not served): the signed-in user's details. The
 * stand-in Api has no user, so none is ever cached.
 */
public final class UserDetailInfo {
    @Nullable
    private VipInfo vipInfo;

    @Nullable
    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public static final class VipInfo {
        @Nullable
        private Date expirationTime;

        @Nullable
        public Date getExpirationTime() {
            return expirationTime;
        }
    }
}
