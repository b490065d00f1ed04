package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Plain stand-in for the QQ SDK's sign-in (a sign-in service, not rebuilt; there is no QQ app
 * here): signing in succeeds at once for a new QQ account with no real check, and the session
 * holds as long as the token given says.
 */
public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public String getOpenId() {
        return token.openId;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    /**
     * @param expiresIn seconds from now
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return token.isValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Answers ret 0 while the session holds, else -1.
     */
    public void checkLogin(IUiListener listener) {
        listener.onComplete(json("ret", isSessionValid() ? 0 : -1));
    }

    /**
     * The session held, or null if there is none.
     */
    public JSONObject loadSession(String appId) {
        if (!isSessionValid()) return null;
        long expiresIn = (token.expiresAt - System.currentTimeMillis()) / 1000;
        return json("openid", token.openId, "access_token", token.accessToken, "expires_in", String.valueOf(expiresIn));
    }

    public void initSessionCache(JSONObject session) {
        if (session == null) return;
        setOpenId(session.optString("openid"));
        setAccessToken(session.optString("access_token"), session.optString("expires_in"));
    }

    /**
     * Answers in this stub before it returns, with a random openid, a random token and expires_in
     * of 7776000 seconds (90 days). None of these are stored here, so isSessionValid stays false
     * until the caller passes them to setOpenId and setAccessToken. The QQ SDK instead opens QQ or
     * a web page and answers later.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        listener.onComplete(json("ret", 0, "openid", openId, "access_token", UUID.randomUUID().toString(), "expires_in", "7776000"));
        return 0;
    }

    /**
     * Sign-in answers at once here, so no activity result is the SDK's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
