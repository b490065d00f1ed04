package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

/**
 * Replacement for the maker's API library (not served): a message from the server to the app's
 * users. Times are epoch milliseconds.
 */
public final class Message {
    @Nullable
    private Integer id;
    @Nullable
    private String title;
    @Nullable
    private String content;
    @Nullable
    private Long expirationTime;
    @Nullable
    private Long createTime;
    /**
     * The user it is for; empty for all.
     */
    @Nullable
    private String targetUserId;
    @Nullable
    private String detailUrl;

    @Nullable
    public Integer getId() {
        return id;
    }
}
