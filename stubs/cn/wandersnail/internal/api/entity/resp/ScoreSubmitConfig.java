package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Replacement for the maker's API library (not served): what rating the app in a market earns, and
 * the user's earlier ratings under review.
 */
public final class ScoreSubmitConfig {
    @Nullable
    private Integer awardVipDays;
    @Nullable
    private List<ReviewRecord> reviewRecords;

    @Nullable
    public Integer getAwardVipDays() {
        return awardVipDays;
    }

    @Nullable
    public List<ReviewRecord> getReviewRecords() {
        return reviewRecords;
    }

    public static final class ReviewRecord {
        /**
         * E.g. "PROCESSING" while it is reviewed.
         */
        @Nullable
        private String status;

        @Nullable
        public String getStatus() {
            return status;
        }
    }
}
