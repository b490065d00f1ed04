package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Working replacement for the maker's Bluetooth library (not served): an RFCOMM client connection
 * to one device, made by {@link BTManager#createConnection}. A reader thread reports each chunk it
 * reads by {@link EventObserver#onRead}; writes are queued and written in order by a writer
 * thread, each reported by {@link EventObserver#onWrite}.
 */
public class Connection {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Write STOP = new Write("", new byte[0], null);
    private final BTManager manager;
    final BluetoothDevice device;
    private final LinkedBlockingQueue<Write> writeQueue = new LinkedBlockingQueue<>();
    /**
     * The service UUID of the last connect.
     */
    volatile UUID uuid;
    private volatile int state;
    /**
     * Counts connects and closes, so a thread of an earlier socket reports nothing.
     */
    private volatile int session;
    private boolean released;
    private BluetoothSocket socket;
    private OutputStream output;
    private Thread reader;
    private Thread writer;

    Connection(BTManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    /**
     * Opens the socket on a background thread, started from the main looper: state 1, then 4 and
     * {@code onSuccess}, or 0 and {@code onFail}; the callback is called on the main thread. Does
     * nothing while connecting or connected.
     */
    public void connect(@NonNull UUID uuid, @Nullable ConnectCallback callback) {
        synchronized (this) {
            if (!released) {
                if (state != 1 && state != 4) {
                    this.uuid = uuid;
                    int session = ++this.session;
                    setState(1);
                    // A phone takes a while to connect: the socket opens once the main thread has
                    // done what called connect, so a screen that connects in onCreate observes it.
                    manager.mainHandler.post(new Thread(() -> open(session, uuid, callback),
                            "bt-connect " + device.getAddress())::start);
                }
                return;
            }
        }
        if (callback != null) {
            manager.runOnMain(() -> callback.onFail("The connection has been released", null));
        }
    }

    private void open(int session, UUID uuid, ConnectCallback callback) {
        try {
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(uuid);
            synchronized (this) {
                if (session != this.session) {
                    s.close();
                    return;
                }
                socket = s;
            }
            s.connect();
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            synchronized (this) {
                if (session != this.session) {
                    return;
                }
                output = out;
                setState(4);
                reader = new Thread(() -> read(session, in), "bt-read " + device.getAddress());
                reader.setDaemon(true);
                reader.start();
            }
            if (callback != null) {
                manager.runOnMain(callback::onSuccess);
            }
        } catch (IOException | SecurityException e) {
            synchronized (this) {
                if (session != this.session) {
                    return;
                }
                closeSocket();
                setState(0);
            }
            BTManager.log(device.getAddress() + " connect failed: " + e);
            if (callback != null) {
                String msg = "Connection failed: " + (e.getMessage() != null ? e.getMessage() : e.toString());
                manager.runOnMain(() -> callback.onFail(msg, e));
            }
        }
    }

    private void read(int session, InputStream in) {
        byte[] buffer = new byte[1024];
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (session != this.session) {
                    return;
                }
                if (len > 0) {
                    manager.notifyRead(device, Arrays.copyOf(buffer, len));
                }
            }
        } catch (IOException e) {
            BTManager.log(device.getAddress() + " read: " + e);
        }
        synchronized (this) {
            if (session == this.session) {
                this.session++;
                closeSocket();
                setState(0);
            }
        }
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                BTManager.log(device.getAddress() + " close: " + e);
            }
            socket = null;
        }
        output = null;
        // A closed socket ends a blocked read on a phone; the interrupt ends it where the socket's
        // stream is a pipe that close leaves open (Robolectric).
        if (reader != null && reader != Thread.currentThread()) {
            reader.interrupt();
        }
        reader = null;
    }

    private void setState(int state) {
        this.state = state;
        manager.notifyState(this, state);
    }

    /**
     * Closes the socket (state 0); the connection stays registered and can connect again.
     */
    public synchronized void disconnect() {
        if (!released && state != 0) {
            session++;
            closeSocket();
            setState(0);
        }
    }

    /**
     * Closes the socket, drops the queued writes and unregisters the connection (state 5).
     */
    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        session++;
        closeSocket();
        writeQueue.clear();
        if (writer != null) {
            writeQueue.add(STOP);
            writer.interrupt();
        }
        manager.remove(this);
        setState(5);
    }

    public boolean isConnected() {
        return state == 4;
    }

    /**
     * Queues a write. Its result goes to the observers' {@code onWrite} and then to the callback,
     * on the writer thread (false when not connected); they may write again.
     *
     * @param tag handed back with the result
     */
    public void write(@NonNull String tag, @NonNull byte[] value, @Nullable WriteCallback callback) {
        Write write = new Write(tag, value, callback);
        synchronized (this) {
            if (!released) {
                writeQueue.add(write);
                if (writer == null) {
                    writer = new Thread(this::serveWrites, "bt-write " + device.getAddress());
                    writer.setDaemon(true);
                    writer.start();
                }
                return;
            }
        }
        report(write, false);
    }

    /**
     * Drops the writes not yet written.
     */
    public synchronized void clearQueue() {
        if (!released) {
            writeQueue.clear();
        }
    }

    private void serveWrites() {
        while (true) {
            Write write;
            try {
                write = writeQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (write == STOP) {
                return;
            }
            OutputStream out;
            synchronized (this) {
                out = state == 4 ? output : null;
            }
            boolean result = false;
            if (out != null) {
                try {
                    out.write(write.value);
                    out.flush();
                    result = true;
                } catch (IOException e) {
                    BTManager.log(device.getAddress() + " write: " + e);
                }
            }
            report(write, result);
        }
    }

    private void report(Write write, boolean result) {
        manager.notifyWrite(device, write.tag, write.value, result);
        if (write.callback != null) {
            write.callback.onWrite(write.tag, write.value, result);
        }
    }

    private static final class Write {
        final String tag;
        final byte[] value;
        final WriteCallback callback;

        Write(String tag, byte[] value, WriteCallback callback) {
            this.tag = tag;
            this.value = value;
            this.callback = callback;
        }
    }
}
