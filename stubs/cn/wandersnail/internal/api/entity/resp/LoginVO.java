package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Replacement for the maker's API library (not served): the signed-in account, as the Api's data
 * file holds it.
 */
public final class LoginVO {
    @Nullable
    private UserInfo userInfo;
    @Nullable
    private List<BoundAccount> boundAccounts;
    /**
     * How the user signed in, e.g. "QQ".
     */
    @Nullable
    private String loginType;
    /**
     * Whether an invite code was already entered for this account.
     */
    @Nullable
    private Boolean isRegInvited;

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Nullable
    public List<BoundAccount> getBoundAccounts() {
        return boundAccounts;
    }

    @Nullable
    public String getLoginType() {
        return loginType;
    }

    @Nullable
    public Boolean getIsRegInvited() {
        return isRegInvited;
    }

    public static final class UserInfo {
        @Nullable
        private String id;
        @Nullable
        private String figureUrl;
        @Nullable
        private String nickname;

        @Nullable
        public String getId() {
            return id;
        }

        @Nullable
        public String getFigureUrl() {
            return figureUrl;
        }

        @Nullable
        public String getNickname() {
            return nickname;
        }
    }

    /**
     * One way of signing in to the account (e-mail, user name, "weixin", ...).
     */
    public static final class BoundAccount {
        @Nullable
        private Boolean currentLogin;
        @Nullable
        private String identityType;
        @Nullable
        private String identifier;
        @Nullable
        private String nickname;

        @Nullable
        public Boolean getCurrentLogin() {
            return currentLogin;
        }

        @Nullable
        public String getIdentityType() {
            return identityType;
        }

        @Nullable
        public String getIdentifier() {
            return identifier;
        }

        @Nullable
        public String getNickname() {
            return nickname;
        }
    }
}
