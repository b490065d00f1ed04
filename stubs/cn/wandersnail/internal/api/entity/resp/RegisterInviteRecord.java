package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Replacement for the maker's API library (not served): one friend who registered with the
 * user's invite code.
 */
public final class RegisterInviteRecord {
    @Nullable
    private String nickname;
    /**
     * When the friend registered.
     */
    @Nullable
    private Date time;

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public Date getTime() {
        return time;
    }
}
