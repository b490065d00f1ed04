/*
 * Request body that adds a nullable access token to the open-platform user fields it inherits from
 * OpenPlatformUserInfo.
 */
package cn.wandersnail.internal.api.entity.req;

import androidx.annotation.Nullable;

public final class AccessTokenLoginBody extends OpenPlatformUserInfo {
    @Nullable
    private String accessToken;

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }
}
