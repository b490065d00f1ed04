package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * Working replacement for the maker's Bluetooth library (not served): adapter and connection
 * events, registered with {@link BTManager#registerObserver}. Every observer gets the events of
 * every device. A method whose implementation is annotated
 * {@code @RunOn(ThreadMode.MAIN)} is called on the main thread, any other on the thread the event
 * happens on (the main thread for adapter states, the reader thread for {@code onRead}, the writer
 * thread for {@code onWrite}).
 * <p>
 * Connection states: 0 disconnected, 1 connecting, 4 connected, 5 released.
 */
public interface EventObserver {
    default void onBluetoothAdapterStateChanged(int state) {
    }

    default void onConnectionStateChanged(@NonNull BluetoothDevice device, int state) {
    }

    /**
     * The same event with the service UUID of the connection.
     */
    default void onConnectionStateChanged(@NonNull BluetoothDevice device, @NonNull UUIDWrapper wrapper, int state) {
    }

    default void onRead(@NonNull BluetoothDevice device, @NonNull byte[] value) {
    }

    /**
     * @param tag    the tag given to {@link Connection#write}
     * @param result false when the connection was not connected or the write failed
     */
    default void onWrite(@NonNull BluetoothDevice device, @NonNull String tag, @NonNull byte[] value, boolean result) {
    }
}
