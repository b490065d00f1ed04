/*
 * Carries three nullable device identifier strings, IMEI, MAC and OAID, each set and read on its
 * own through plain accessors. Any of them may stay null, so callers must handle a missing value.
 */
package cn.wandersnail.spptool.entity;

import androidx.annotation.Nullable;

public final class PhoneInfo {
    @Nullable
    private String imei;
    @Nullable
    private String mac;
    @Nullable
    private String oaid;
    
    @Nullable
    public final String getImei() {
        return imei;
    }
    
    @Nullable
    public final String getMac() {
        return mac;
    }
    
    @Nullable
    public final String getOaid() {
        return oaid;
    }
    
    public final void setImei(@Nullable String imei) {
        this.imei = imei;
    }
    
    public final void setMac(@Nullable String mac) {
        this.mac = mac;
    }
    
    public final void setOaid(@Nullable String oaid) {
        this.oaid = oaid;
    }
}
