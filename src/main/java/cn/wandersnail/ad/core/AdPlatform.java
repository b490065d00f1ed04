/*
 * Lists six ad platforms, each carrying a display name, a lowercase identifier value and a route
 * path taken from AdConstants.
 */
package cn.wandersnail.ad.core;

import androidx.annotation.NonNull;

public enum AdPlatform {
    /**
     * 字节跳动
     */
    BYTE_DANCE("穿山甲", "bytedance", AdConstants.ROUTE_PATH_BYTE_DANCE),
    /**
     * 优量汇
     */
    TENCENT("优量汇", "tencent", AdConstants.ROUTE_PATH_TENCENT),
    KUAI_SHOU("快手", "kuaishou", AdConstants.ROUTE_PATH_KUAI_SHOU),
    AD_VIEW("快友AdView", "adview", AdConstants.ROUTE_PATH_ADVIEW),
    BAIDU("百度百青藤", "baidu", AdConstants.ROUTE_PATH_BAIDU),
    HUAWEI("华为广告", "huawei", AdConstants.ROUTE_PATH_HUAWEI);

    /**
     * pName holds the Chinese display name, while value holds the lowercase ASCII key; for
     * example, BAIDU gives "百度百青藤" and "baidu".
     */
    @NonNull
    private final String pName;
    @NonNull
    private final String value;
    @NonNull
    private final String routePath;

    AdPlatform(String pName, String value, String routePath) {
        this.pName = pName;
        this.value = value;
        this.routePath = routePath;
    }

    @NonNull
    public final String getPName() {
        return pName;
    }

    @NonNull
    public final String getRoutePath() {
        return routePath;
    }

    @NonNull
    public final String getValue() {
        return value;
    }
}
