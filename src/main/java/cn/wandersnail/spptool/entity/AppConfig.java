package cn.wandersnail.spptool.entity;

import cn.wandersnail.internal.api.entity.resp.AdData2;
import cn.wandersnail.internal.api.entity.resp.AppUniversal;

import t2.e_2;

/**
 * Mutable holder for ad data and universal app settings. Both fields stay null until their setters
 * run.
 */
public final class AppConfig {
    @e_2
    private AdData2 adData;
    @e_2
    private AppUniversal universal;
    
    @e_2
    public final AdData2 getAdData() {
        return adData;
    }
    
    @e_2
    public final AppUniversal getUniversal() {
        return universal;
    }
    
    public final void setAdData(@e_2 AdData2 adData) {
        this.adData = adData;
    }
    
    public final void setUniversal(@e_2 AppUniversal universal) {
        this.universal = universal;
    }
}
