package com.tencent.tauth;

/**
 * Plain stand-in for the QQ SDK (a sign-in service, not rebuilt): how its calls answer.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
