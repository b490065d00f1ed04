package cn.wandersnail.internal.entity;

import annotation.Nullable2;

import cn.wandersnail.ad.core.AdData;
import cn.wandersnail.internal.api.entity.resp.AppUniversal;

import java.util.List;
import java.util.Map;

/**
 * App configuration. Every field may be null and none gets a default, so callers must null-check
 * each getter.
 */
public final class AppConfig {
    @Nullable2
    private AdData ad;

    @Nullable2
    private Map<String, String> agreementUrl;

    @Nullable2
    private String baseUrl;

    @Nullable2
    private List<String> notRecommendApps;

    @Nullable2
    private Notice notice;

    @Nullable2
    private Map<String, String> policyUrl;

    @Nullable2
    private List<RecommendApp> recommendApps;

    @Nullable2
    private AppUniversal universal;

    @Nullable2
    public final AdData getAd() {
        return this.ad;
    }

    @Nullable2
    public final Map<String, String> getAgreementUrl() {
        return this.agreementUrl;
    }

    @Nullable2
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @Nullable2
    public final List<String> getNotRecommendApps() {
        return this.notRecommendApps;
    }

    @Nullable2
    public final Notice getNotice() {
        return this.notice;
    }

    @Nullable2
    public final Map<String, String> getPolicyUrl() {
        return this.policyUrl;
    }

    @Nullable2
    public final List<RecommendApp> getRecommendApps() {
        return this.recommendApps;
    }

    @Nullable2
    public final AppUniversal getUniversal() {
        return this.universal;
    }

    public final void setAd(@Nullable2 AdData ad) {
        this.ad = ad;
    }

    /**
     * Maps and lists are stored as passed, not copied, so later changes by the caller show through
     * the getters.
     */
    public final void setAgreementUrl(@Nullable2 Map<String, String> agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public final void setNotRecommendApps(@Nullable2 List<String> notRecommendApps) {
        this.notRecommendApps = notRecommendApps;
    }

    public final void setNotice(@Nullable2 Notice notice) {
        this.notice = notice;
    }

    public final void setPolicyUrl(@Nullable2 Map<String, String> policyUrl) {
        this.policyUrl = policyUrl;
    }

    public final void setRecommendApps(@Nullable2 List<RecommendApp> recommendApps) {
        this.recommendApps = recommendApps;
    }

    public final void setUniversal(@Nullable2 AppUniversal universal) {
        this.universal = universal;
    }
}
