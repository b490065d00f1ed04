package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Replacement for the maker's API library (not served): the user's invite code and what inviting
 * earns.
 */
public final class RegisterInviteInfo {
    @Nullable
    private Float inviterSignInBonusVipDays;
    @Nullable
    private Float inviteeBonusVipDays;
    @Nullable
    private Float inviterBonusVipDays;
    @Nullable
    private List<RegisterInviteRecord> records;
    @Nullable
    private String code;

    @Nullable
    public Float getInviterSignInBonusVipDays() {
        return inviterSignInBonusVipDays;
    }

    @Nullable
    public Float getInviteeBonusVipDays() {
        return inviteeBonusVipDays;
    }

    @Nullable
    public Float getInviterBonusVipDays() {
        return inviterBonusVipDays;
    }

    @Nullable
    public List<RegisterInviteRecord> getRecords() {
        return records;
    }

    @Nullable
    public String getCode() {
        return code;
    }
}
