package cn.wandersnail.bluetooth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Working replacement for the maker's Bluetooth library (not served): the outcome of
 * {@link Connection#connect}, called on the main thread.
 */
public interface ConnectCallback {
    void onSuccess();

    void onFail(@NonNull String errMsg, @Nullable Throwable e);
}
