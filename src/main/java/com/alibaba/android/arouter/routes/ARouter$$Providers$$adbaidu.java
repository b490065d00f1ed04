/*
 * Maps the PlatformAdProvider interface name to BaiduAdProvider's route, so the provider can be
 * looked up by type instead of by path.
 */
package com.alibaba.android.arouter.routes;

import cn.wandersnail.ad.baidu.BaiduAdProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adbaidu implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // ARouter$$Providers$$adbytedance puts under this same key, so a shared map keeps only the
    // entry loaded last.
    providers.put("cn.wandersnail.ad.core.PlatformAdProvider", RouteMeta.build(RouteType.PROVIDER, BaiduAdProvider.class, "/ad_baidu/provider", "ad_baidu", null, -1, Integer.MIN_VALUE));
  }
}
