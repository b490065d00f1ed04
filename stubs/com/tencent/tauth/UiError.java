package com.tencent.tauth;

/**
 * Plain stand-in for the QQ SDK (a sign-in service, not rebuilt): a refused call.
 */
public class UiError {
    /**
     * Has no errorDetail field in this stub, unlike the QQ SDK's UiError.
     */
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
