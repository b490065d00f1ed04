/*
 * Ties the group name ad_bytedance to ARouter$$Group$$ad_bytedance, the class whose loadInto adds
 * that group's route to the atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$adbytedance implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ad_bytedance", ARouter$$Group$$ad_bytedance.class);
  }
}
