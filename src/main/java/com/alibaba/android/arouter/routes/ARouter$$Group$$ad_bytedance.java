/*
 * Adds one provider route to ARouter's atlas, mapping the path "/ad_bytedance/provider" in group
 * ad_bytedance to TTAdProvider.
 */
package com.alibaba.android.arouter.routes;

import cn.wandersnail.ad.bytedance.TTAdProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$ad_bytedance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "ad_bytedance" matches the key ARouter$$Root$$adbytedance uses for this class.
    atlas.put("/ad_bytedance/provider", RouteMeta.build(RouteType.PROVIDER, TTAdProvider.class, "/ad_bytedance/provider", "ad_bytedance", null, -1, Integer.MIN_VALUE));
  }
}
