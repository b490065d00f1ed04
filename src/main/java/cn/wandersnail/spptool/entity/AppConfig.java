/*
 * Holds two nullable pieces of app configuration, ad data and a universal settings record, behind
 * plain getters and setters. Both stay null until a setter runs, so every reader must check for
 * null.
 */
package cn.wandersnail.spptool.entity;

import cn.wandersnail.internal.api.entity.resp.AdData2;
import cn.wandersnail.internal.api.entity.resp.AppUniversal;

import androidx.annotation.Nullable;

public final class AppConfig {
    @Nullable
    private AdData2 adData;
    @Nullable
    private AppUniversal universal;
    
    @Nullable
    public final AdData2 getAdData() {
        return adData;
    }
    
    @Nullable
    public final AppUniversal getUniversal() {
        return universal;
    }
    
    public final void setAdData(@Nullable AdData2 adData) {
        this.adData = adData;
    }
    
    public final void setUniversal(@Nullable AppUniversal universal) {
        this.universal = universal;
    }
}
