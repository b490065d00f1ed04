/*
 * Ties the group name ad_baidu to ARouter$$Group$$ad_baidu, the class whose loadInto adds that
 * group's route to the atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$adbaidu implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ad_baidu", ARouter$$Group$$ad_baidu.class);
  }
}
