package cn.wandersnail.bluetooth;

import androidx.annotation.NonNull;

/**
 * Working replacement for the maker's Bluetooth library (not served): the result of one
 * {@link Connection#write}, called on the writer thread after the observers' {@code onWrite}.
 */
public interface WriteCallback {
    void onWrite(@NonNull String tag, @NonNull byte[] value, boolean result);
}
