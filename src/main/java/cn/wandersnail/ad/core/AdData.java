/*
 * Mutable container pairing a nullable list of ad accounts with a nullable ad config; neither
 * field has a default, so both read as null until set.
 */
package cn.wandersnail.ad.core;

import androidx.annotation.Nullable;

import java.util.List;

public final class AdData {
    @Nullable
    private List<AdAccount> accounts;
    @Nullable
    private AdConfig config;

    @Nullable
    public final List<AdAccount> getAccounts() {
        return accounts;
    }

    @Nullable
    public final AdConfig getConfig() {
        return config;
    }

    public final void setAccounts(@Nullable List<AdAccount> accounts) {
        this.accounts = accounts;
    }

    public final void setConfig(@Nullable AdConfig config) {
        this.config = config;
    }
}
