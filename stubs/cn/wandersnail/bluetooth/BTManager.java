package cn.wandersnail.bluetooth;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.ThreadMode;

/**
 * Working replacement for the maker's Bluetooth library (not served), over android.bluetooth:
 * classic discovery (the system's broadcasts and this manager's own start and stop) reported to
 * the {@link DiscoveryListener}s on the main thread, and one RFCOMM {@link Connection} per device
 * address, whose events go to every {@link EventObserver}.
 * <p>
 * Discovery error codes: 0 no location permission, 1 location services off, 2 Bluetooth off or
 * discovery refused, 3 no BLUETOOTH_SCAN permission, 4 no BLUETOOTH_CONNECT permission.
 */
public final class BTManager {
    private static final String TAG = "BTManager";
    private static final BTManager instance = new BTManager();
    private static final Class<?>[] ADAPTER_STATE = {int.class};
    private static final Class<?>[] CONNECTION_STATE = {BluetoothDevice.class, int.class};
    private static final Class<?>[] CONNECTION_STATE_WITH_UUID = {BluetoothDevice.class, UUIDWrapper.class, int.class};
    private static final Class<?>[] READ = {BluetoothDevice.class, byte[].class};
    private static final Class<?>[] WRITE = {BluetoothDevice.class, String.class, byte[].class, boolean.class};
    /**
     * Logs what the library does when true.
     */
    public static boolean isDebugMode;
    private final Map<String, Boolean> mainThreadMethods = new ConcurrentHashMap<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DiscoveryListener> discoveryListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Connection> connections = new HashMap<>();
    private Application application;
    /**
     * Discovery as last reported to the listeners; changed on the main thread only.
     */
    private volatile boolean discovering;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                log("adapter state " + state);
                notifyObservers("onBluetoothAdapterStateChanged", ADAPTER_STATE,
                        o -> o.onBluetoothAdapterStateChanged(state));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                onDiscoveryStarted();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -120);
                    for (DiscoveryListener listener : discoveryListeners) {
                        listener.onDeviceFound(device, rssi);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                onDiscoveryFinished();
            }
        }
    };

    private BTManager() {
    }

    public static BTManager getInstance() {
        return instance;
    }

    static void log(String msg) {
        if (isDebugMode) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Listens to the adapter's state and discovery broadcasts. Call on the main thread.
     */
    public void initialize(@NonNull Application app) {
        if (application == app) {
            return;
        }
        if (application != null) {
            destroy();
        }
        application = app;
        discovering = false;
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        app.registerReceiver(receiver, filter);
        log("initialized");
    }

    /**
     * Releases every connection and stops listening; listeners and observers stay registered.
     */
    public void destroy() {
        if (application == null) {
            return;
        }
        releaseAllConnections();
        try {
            application.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Not registered any more: the application is gone (a new one per Robolectric test).
            log("unregisterReceiver: " + e);
        }
        application = null;
        log("destroyed");
    }

    public boolean isInitialized() {
        return application != null;
    }

    @Nullable
    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOn() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Whether a discovery is running, as the listeners were told.
     */
    public boolean isDiscovering() {
        return discovering;
    }

    /**
     * Starts a classic discovery, or reports {@link DiscoveryListener#onDiscoveryError} when a
     * permission or the location service it needs is missing.
     *
     * @param context checks the permissions; the application when null
     */
    public void startDiscovery(@Nullable Context context) {
        Context ctx = context != null ? context : application;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGranted(ctx, Manifest.permission.ACCESS_FINE_LOCATION)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !isGranted(ctx, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            reportDiscoveryError(0, "Missing location permission");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isGranted(ctx, Manifest.permission.BLUETOOTH_SCAN)) {
            reportDiscoveryError(3, "Missing permission BLUETOOTH_SCAN");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isGranted(ctx, Manifest.permission.BLUETOOTH_CONNECT)) {
            reportDiscoveryError(4, "Missing permission BLUETOOTH_CONNECT");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LocationManagerCompat.isLocationEnabled(
                (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))) {
            reportDiscoveryError(1, "Location services are off");
        } else {
            BluetoothAdapter adapter = getBluetoothAdapter();
            if (adapter != null && adapter.isEnabled() && adapter.startDiscovery()) {
                log("discovery started");
                // The system's ACTION_DISCOVERY_STARTED may follow; it is reported once.
                runOnMain(this::onDiscoveryStarted);
            } else {
                reportDiscoveryError(2, "Bluetooth is off or discovery could not start");
            }
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void stopDiscovery() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null) {
            try {
                adapter.cancelDiscovery();
            } catch (SecurityException e) {
                log("cancelDiscovery: " + e);
            }
        }
        runOnMain(this::onDiscoveryFinished);
    }

    private void onDiscoveryStarted() {
        if (!discovering) {
            discovering = true;
            for (DiscoveryListener listener : discoveryListeners) {
                listener.onDiscoveryStart();
            }
        }
    }

    private void onDiscoveryFinished() {
        if (discovering) {
            discovering = false;
            log("discovery stopped");
            for (DiscoveryListener listener : discoveryListeners) {
                listener.onDiscoveryStop();
            }
        }
    }

    private void reportDiscoveryError(int code, String msg) {
        log("discovery error " + code + ": " + msg);
        runOnMain(() -> {
            for (DiscoveryListener listener : discoveryListeners) {
                listener.onDiscoveryError(code, msg);
            }
        });
    }

    public void addDiscoveryListener(@NonNull DiscoveryListener listener) {
        if (!discoveryListeners.contains(listener)) {
            discoveryListeners.add(listener);
        }
    }

    public void removeDiscoveryListener(@NonNull DiscoveryListener listener) {
        discoveryListeners.remove(listener);
    }

    public void registerObserver(@NonNull EventObserver observer) {
        observers.addIfAbsent(observer);
    }

    public void unregisterObserver(@NonNull EventObserver observer) {
        observers.remove(observer);
    }

    /**
     * The device's connection, made and registered on the first call.
     */
    @NonNull
    public Connection createConnection(@NonNull BluetoothDevice device) {
        synchronized (connections) {
            Connection connection = connections.get(device.getAddress());
            if (connection == null) {
                connection = new Connection(this, device);
                connections.put(device.getAddress(), connection);
            }
            return connection;
        }
    }

    @Nullable
    public Connection getConnection(@NonNull BluetoothDevice device) {
        synchronized (connections) {
            return connections.get(device.getAddress());
        }
    }

    /**
     * The device's connection when it was last connected with the wrapper's UUID.
     */
    @Nullable
    public Connection getConnection(@NonNull BluetoothDevice device, @NonNull UUIDWrapper wrapper) {
        Connection connection = getConnection(device);
        return connection != null && wrapper.getUuid().equals(connection.uuid) ? connection : null;
    }

    public void releaseConnection(@NonNull BluetoothDevice device) {
        Connection connection = getConnection(device);
        if (connection != null) {
            connection.release();
        }
    }

    public void releaseConnection(@NonNull BluetoothDevice device, @NonNull UUIDWrapper wrapper) {
        Connection connection = getConnection(device, wrapper);
        if (connection != null) {
            connection.release();
        }
    }

    public void releaseAllConnections() {
        List<Connection> list;
        synchronized (connections) {
            list = new ArrayList<>(connections.values());
        }
        for (Connection connection : list) {
            connection.release();
        }
    }

    void remove(Connection connection) {
        synchronized (connections) {
            String address = connection.device.getAddress();
            if (connections.get(address) == connection) {
                connections.remove(address);
            }
        }
    }

    void notifyState(Connection connection, int state) {
        BluetoothDevice device = connection.device;
        UUIDWrapper wrapper = UUIDWrapper.useCustom(connection.uuid != null ? connection.uuid : Connection.SPP_UUID);
        log(device.getAddress() + " state " + state);
        notifyObservers("onConnectionStateChanged", CONNECTION_STATE, o -> o.onConnectionStateChanged(device, state));
        notifyObservers("onConnectionStateChanged", CONNECTION_STATE_WITH_UUID,
                o -> o.onConnectionStateChanged(device, wrapper, state));
    }

    void notifyRead(BluetoothDevice device, byte[] value) {
        notifyObservers("onRead", READ, o -> o.onRead(device, value));
    }

    void notifyWrite(BluetoothDevice device, String tag, byte[] value, boolean result) {
        notifyObservers("onWrite", WRITE, o -> o.onWrite(device, tag, value, result));
    }

    private interface Call {
        void on(EventObserver observer);
    }

    /**
     * Calls each observer, on the main thread when its implementation of the method is annotated
     * {@code @RunOn(ThreadMode.MAIN)}, else on this thread.
     */
    private void notifyObservers(String method, Class<?>[] params, Call call) {
        for (EventObserver observer : observers) {
            if (isMainThreadMethod(observer.getClass(), method, params)) {
                runOnMain(() -> {
                    if (observers.contains(observer)) {
                        call.on(observer);
                    }
                });
            } else {
                call.on(observer);
            }
        }
    }

    private boolean isMainThreadMethod(Class<?> cls, String method, Class<?>[] params) {
        String key = cls.getName() + "#" + method + "/" + params.length;
        Boolean main = mainThreadMethods.get(key);
        if (main == null) {
            RunOn runOn = null;
            try {
                runOn = cls.getMethod(method, params).getAnnotation(RunOn.class);
            } catch (NoSuchMethodException ignored) {
            }
            main = runOn != null && runOn.value() == ThreadMode.MAIN;
            mainThreadMethods.put(key, main);
        }
        return main;
    }

    /**
     * Runs at once on the main thread, else posts to it; calls posted earlier keep their turn.
     */
    void runOnMain(Runnable runnable) {
        // A posted runnable is a message with what 0 and the token as obj.
        if (Looper.myLooper() == Looper.getMainLooper() && !mainHandler.hasMessages(0, mainHandler)) {
            runnable.run();
        } else {
            mainHandler.postAtTime(runnable, mainHandler, SystemClock.uptimeMillis());
        }
    }
}
