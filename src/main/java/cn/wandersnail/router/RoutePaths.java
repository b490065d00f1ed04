/*
 * Declares three shared router path strings, each naming a provider route.
 */
package cn.wandersnail.router;

public interface RoutePaths {
    String BYTEDANCE_AD_PROVIDER = "/bytedancead/provider";
    String KUAISHOU_AD_PROVIDER = "/kuaishouad/provider";
    String TENCENT_AD_PROVIDER = "/tencentad/provider";
}
