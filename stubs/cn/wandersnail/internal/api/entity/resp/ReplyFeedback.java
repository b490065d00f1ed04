package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

/**
 * Replacement for the maker's API library (not served): the maker's reply to a feedback.
 */
public final class ReplyFeedback {
    @Nullable
    private String content;

    @Nullable
    public String getContent() {
        return content;
    }
}
