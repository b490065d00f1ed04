package cn.wandersnail.bluetooth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * Working replacement for the maker's Bluetooth library (not served): a connection's service
 * UUID; two wrappers are equal when their UUIDs are.
 */
public final class UUIDWrapper {
    public static final UUID SPP_UUID = Connection.SPP_UUID;
    private final UUID uuid;

    private UUIDWrapper(UUID uuid) {
        this.uuid = uuid;
    }

    @NonNull
    public static UUIDWrapper useCustom(@NonNull UUID uuid) {
        return new UUIDWrapper(uuid);
    }

    @NonNull
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof UUIDWrapper && uuid.equals(((UUIDWrapper) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
