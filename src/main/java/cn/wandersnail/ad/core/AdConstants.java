/*
 * Shared string constants: four storage key strings, the ad type values, and one route path per
 * platform, which AdPlatform passes into its entries.
 */
package cn.wandersnail.ad.core;

public interface AdConstants {
    String MMKV_KEY_AD_LATEST_SHOW_PLATFORM = "_router_ad_latest_show_platform";
    String MMKV_KEY_AD_SHOW_DAILY_TIMES = "_router_ad_show_daily_times";
    String MMKV_KEY_AD_SHOW_SUCCESS_HISTORY = "_router_ad_show_success_history";
    String MMKV_KEY_AD_SHOW_HISTORY = "_router_ad_show_histories";
    /**
     * 开屏
     */
    String TYPE_SPLASH = "splash";
    String TYPE_REWARD_VIDEO = "reward_video";
    /**
     * Native ads use the value "feed", not "native", so a type check for native ads has to compare
     * against this constant.
     */
    String TYPE_NATIVE = "feed";
    String TYPE_BANNER = "banner";
    /**
     * 插屏
     */
    String TYPE_INSTL = "instl";
    String ROUTE_PATH_BYTE_DANCE = "/ad_bytedance/provider";
    String ROUTE_PATH_TENCENT = "/ad_tencent/provider";
    String ROUTE_PATH_KUAI_SHOU = "/ad_kuaishou/provider";
    String ROUTE_PATH_ADVIEW = "/ad_adview/provider";
    String ROUTE_PATH_BAIDU = "/ad_baidu/provider";
    String ROUTE_PATH_HUAWEI = "/ad_huawei/provider";
}
