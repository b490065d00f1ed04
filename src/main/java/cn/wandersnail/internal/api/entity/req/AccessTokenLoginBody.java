package cn.wandersnail.internal.api.entity.req;

import annotation.Nullable2;

/**
 * Login request body that adds an access token, which may be null.
 */
public final class AccessTokenLoginBody extends OpenPlatformUserInfo {
    @Nullable2
    private String accessToken;

    @Nullable2
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(@Nullable2 String accessToken) {
        this.accessToken = accessToken;
    }
}
