package config;

import com.tencent.mmkv.MMKV;

/**
 * Replacement for the maker's API library (not served): what the app hands to
 * {@link cn.wandersnail.internal.api.Api#initialize}.
 */
public interface ApiConfig {
    /**
     * A value the maker's library passes on at start; the replacement doesn't use it.
     */
    String canInitAE();

    MMKV getMMKV();

    /**
     * Whether the Api logs its answers.
     */
    boolean logEnabled();

    boolean policyAgreed();
}
