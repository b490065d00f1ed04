/*
 * Adds one provider route to ARouter's atlas, mapping the path "/ad_baidu/provider" in group
 * ad_baidu to BaiduAdProvider.
 */
package com.alibaba.android.arouter.routes;

import cn.wandersnail.ad.baidu.BaiduAdProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$ad_baidu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "ad_baidu" matches the key ARouter$$Root$$adbaidu uses for this class.
    atlas.put("/ad_baidu/provider", RouteMeta.build(RouteType.PROVIDER, BaiduAdProvider.class, "/ad_baidu/provider", "ad_baidu", null, -1, Integer.MIN_VALUE));
  }
}
