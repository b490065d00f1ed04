package cn.wandersnail.spptool.entity;

import t2.e_2;

/**
 * Holder for device identifiers. Each field stays null until set, and no setter checks its input.
 */
public final class PhoneInfo {
    @e_2
    private String imei;
    @e_2
    private String mac;
    @e_2
    private String oaid;
    
    @e_2
    public final String getImei() {
        return imei;
    }
    
    @e_2
    public final String getMac() {
        return mac;
    }
    
    @e_2
    public final String getOaid() {
        return oaid;
    }
    
    public final void setImei(@e_2 String imei) {
        this.imei = imei;
    }
    
    public final void setMac(@e_2 String mac) {
        this.mac = mac;
    }
    
    public final void setOaid(@e_2 String oaid) {
        this.oaid = oaid;
    }
}
