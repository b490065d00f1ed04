package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the QQ SDK (a sign-in service, not rebuilt): the signed-in account's
 * profile, a nickname and no picture.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers at once in this stub with a fixed nickname and no network call, unlike the QQ SDK,
     * which fetches the profile from the server.
     */
    public void getUserInfo(IUiListener listener) {
        if (!token.isValid()) {
            listener.onError(new UiError(100030, "not signed in"));
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ用户"));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }
}
