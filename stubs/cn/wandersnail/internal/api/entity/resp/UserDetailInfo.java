package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Replacement for the maker's API library (not served): the signed-in user's details. No user
 * of the stand-in Api has VIP.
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
