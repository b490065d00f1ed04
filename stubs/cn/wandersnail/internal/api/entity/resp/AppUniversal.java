package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Replacement for the maker's API library (not served): the server's app config for one channel,
 * as read by Gson from the Api's data file.
 */
public final class AppUniversal {
    @Nullable
    private String channel;
    @Nullable
    private String policyUrl;
    @Nullable
    private String agreementUrl;
    /**
     * ICP registration number shown in the settings.
     */
    @Nullable
    private String icpApp;
    @Nullable
    private Boolean canShowAd;
    @Nullable
    private Boolean canPay;
    @Nullable
    private Boolean inviteCodePromotion;
    /**
     * Whether the older devices tab recommends the maker's universal debugging app once a day.
     */
    @Nullable
    private Boolean recommendUniversalDebugging;
    @Nullable
    private VersionInfo latestVerInfo;
    /**
     * The lowest version code still allowed to run without updating.
     */
    @Nullable
    private Integer minVersion;
    @Nullable
    private Integer versionOnMarket;
    /**
     * What the version on the market brings.
     */
    @Nullable
    private String newFeature;
    @Nullable
    private List<RecommendApp> recommendApps;
    @Nullable
    private List<OpenPlatformApp> openPlatformApps;

    @Nullable
    public String getChannel() {
        return channel;
    }

    @Nullable
    public String getPolicyUrl() {
        return policyUrl;
    }

    @Nullable
    public String getAgreementUrl() {
        return agreementUrl;
    }

    @Nullable
    public String getIcpApp() {
        return icpApp;
    }

    @Nullable
    public Boolean getCanShowAd() {
        return canShowAd;
    }

    public boolean canPay() {
        return Boolean.TRUE.equals(canPay);
    }

    @Nullable
    public Boolean getInviteCodePromotion() {
        return inviteCodePromotion;
    }

    @Nullable
    public Boolean getRecommendUniversalDebugging() {
        return recommendUniversalDebugging;
    }

    @Nullable
    public VersionInfo getLatestVerInfo() {
        return latestVerInfo;
    }

    @Nullable
    public Integer getMinVersion() {
        return minVersion;
    }

    @Nullable
    public Integer getVersionOnMarket() {
        return versionOnMarket;
    }

    @Nullable
    public String getNewFeature() {
        return newFeature;
    }

    @Nullable
    public List<RecommendApp> getRecommendApps() {
        return recommendApps;
    }

    @Nullable
    public List<OpenPlatformApp> getOpenPlatformApps() {
        return openPlatformApps;
    }

    /**
     * The app's key on a sign-in / share platform such as "WeiXin".
     */
    public static final class OpenPlatformApp {
        @Nullable
        private String platform;
        @Nullable
        private String appKey;

        @Nullable
        public String getPlatform() {
            return platform;
        }

        @Nullable
        public String getAppKey() {
            return appKey;
        }
    }
}
