package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

/**
 * Replacement for the maker's API library (not served): an offline-use licence as the server
 * issues it for the given device ids. The server stand-in never issues one.
 */
public final class OfflineUseLicense {
    /**
     * The server's time when the licence was issued, in ms.
     */
    public long startTime;
    /**
     * When the licence ends, in ms.
     */
    public long expireTime;
    /**
     * The device ids the licence was issued for, comma-separated.
     */
    @Nullable
    public String devIds;

}
