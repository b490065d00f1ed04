/*
 * Groups a nullable configuration bundle: ad data, string-keyed maps of agreement and policy URLs,
 * a base URL, lists of recommended and not-recommended apps, a notice and an AppUniversal object.
 * Each getter returns the stored reference, so callers share these lists and maps with this object
 * rather than getting copies.
 */
package cn.wandersnail.internal.entity;

import androidx.annotation.Nullable;

import cn.wandersnail.ad.core.AdData;
import cn.wandersnail.internal.api.entity.resp.AppUniversal;

import java.util.List;
import java.util.Map;

public final class AppConfig {
    @Nullable
    private AdData ad;

    /**
     * Keys and values are plain strings; nothing here limits which keys may appear or checks that
     * the values are URLs.
     */
    @Nullable
    private Map<String, String> agreementUrl;

    /**
     * baseUrl has a getter but no setter, so this class offers no way to change it.
     */
    @Nullable
    private String baseUrl;

    @Nullable
    private List<String> notRecommendApps;

    @Nullable
    private Notice notice;

    @Nullable
    private Map<String, String> policyUrl;

    /**
     * RecommendApp is resolved from this package, cn.wandersnail.internal.entity, not from the
     * response class of the same name.
     */
    @Nullable
    private List<RecommendApp> recommendApps;

    @Nullable
    private AppUniversal universal;

    @Nullable
    public final AdData getAd() {
        return this.ad;
    }

    @Nullable
    public final Map<String, String> getAgreementUrl() {
        return this.agreementUrl;
    }

    @Nullable
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @Nullable
    public final List<String> getNotRecommendApps() {
        return this.notRecommendApps;
    }

    @Nullable
    public final Notice getNotice() {
        return this.notice;
    }

    @Nullable
    public final Map<String, String> getPolicyUrl() {
        return this.policyUrl;
    }

    @Nullable
    public final List<RecommendApp> getRecommendApps() {
        return this.recommendApps;
    }

    @Nullable
    public final AppUniversal getUniversal() {
        return this.universal;
    }

    public final void setAd(@Nullable AdData ad) {
        this.ad = ad;
    }

    public final void setAgreementUrl(@Nullable Map<String, String> agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public final void setNotRecommendApps(@Nullable List<String> notRecommendApps) {
        this.notRecommendApps = notRecommendApps;
    }

    public final void setNotice(@Nullable Notice notice) {
        this.notice = notice;
    }

    public final void setPolicyUrl(@Nullable Map<String, String> policyUrl) {
        this.policyUrl = policyUrl;
    }

    public final void setRecommendApps(@Nullable List<RecommendApp> recommendApps) {
        this.recommendApps = recommendApps;
    }

    public final void setUniversal(@Nullable AppUniversal universal) {
        this.universal = universal;
    }
}
