/*
 * Groups string constants: three platform names, five ad type names and one storage key for ad
 * show history.
 */
package cn.wandersnail.router.ad;

public interface AdConstants {
    String PLATFORM_BYTEDANCE = "bytedance";
    String PLATFORM_KUAISHOU = "kuaishou";
    String PLATFORM_TENCENT = "tencent";
    //开屏
    String TYPE_SPLASH = "splash";
    //banner
    String TYPE_BANNER = "banner";
    //插屏
    String TYPE_INSTL = "instl";
    //原生
    String TYPE_NATIVE = "native";
    //激励视频
    String TYPE_REWARD_VIDEO = "reward_video";
    /**
     * The leading underscore is part of the key string, so lookups must use this constant exactly.
     */
    String MMKV_KEY_AD_SHOW_HISTORY = "_router_ad_show_history";
}
