package com.tencent.connect.auth;

/**
 * Plain stand-in for the QQ SDK (a sign-in service, not rebuilt): the session of the signed-in
 * QQ account.
 */
public class QQToken {
    public String openId;
    public String accessToken;
    public long expiresAt;

    public boolean isValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }
}
