package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

/**
 * Replacement for the maker's API library (not served): the daily sign-in rules and the user's
 * streak.
 */
public final class ContinuousSignInInfo {
    @Nullable
    private Record record;
    @Nullable
    private Config config;

    public ContinuousSignInInfo(@Nullable Record record, @Nullable Config config) {
        this.record = record;
        this.config = config;
    }

    @Nullable
    public Record getRecord() {
        return record;
    }

    @Nullable
    public Config getConfig() {
        return config;
    }

    public static final class Record {
        /**
         * Epoch millis of the last sign-in.
         */
        @Nullable
        private Long lastSignInTime;
        /**
         * Days signed in in a row.
         */
        @Nullable
        private Integer count;

        public Record(@Nullable Long lastSignInTime, @Nullable Integer count) {
            this.lastSignInTime = lastSignInTime;
            this.count = count;
        }

        @Nullable
        public Long getLastSignInTime() {
            return lastSignInTime;
        }

        @Nullable
        public Integer getCount() {
            return count;
        }
    }

    public static final class Config {
        @Nullable
        private Boolean enabled;
        /**
         * Days in a row that earn the award.
         */
        @Nullable
        private Integer signInDays;
        @Nullable
        private Double awardVipDays;

        @Nullable
        public Boolean getEnabled() {
            return enabled;
        }

        @Nullable
        public Integer getSignInDays() {
            return signInDays;
        }

        @Nullable
        public Double getAwardVipDays() {
            return awardVipDays;
        }
    }
}
