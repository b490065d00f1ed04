package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * Working replacement for the maker's Bluetooth library (not served): classic discovery events,
 * all called on the main thread.
 */
public interface DiscoveryListener {
    void onDiscoveryStart();

    void onDiscoveryStop();

    /**
     * @param rssi the broadcast's {@link BluetoothDevice#EXTRA_RSSI}, -120 when it has none
     */
    void onDeviceFound(@NonNull BluetoothDevice device, int rssi);

    /**
     * @param errorCode 0, 3, 4 a missing permission, 1 location services off, 2 not started
     *                  (see {@link BTManager})
     */
    void onDiscoveryError(int errorCode, @NonNull String errorMsg);
}
