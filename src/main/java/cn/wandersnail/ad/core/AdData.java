package cn.wandersnail.ad.core;

import nullness.Nullable2;

import java.util.List;

/**
 * Accounts and shared config both start null and may stay null, so readers check before use.
 */
public final class AdData {
    @Nullable2
    private List<AdAccount> accounts;
    @Nullable2
    private AdConfig config;

    @Nullable2
    public final List<AdAccount> getAccounts() {
        return accounts;
    }

    @Nullable2
    public final AdConfig getConfig() {
        return config;
    }

    public final void setAccounts(@Nullable2 List<AdAccount> accounts) {
        this.accounts = accounts;
    }

    public final void setConfig(@Nullable2 AdConfig config) {
        this.config = config;
    }
}
