/*
 * Holds the app credentials, ad type, timeout and network name for one adapter request. Only the
 * ad type has a getter, and every value is exported through toValueSet.
 */
package com.bytedance.msdk.api.mediation.adapter.params;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class AdapterParams {
    private final String appId;
    private final String appKey;
    private final int adType;
    private final int timeoutMs;
    private final String adnName;

    public AdapterParams(String appId, String appKey, int adType, int timeoutMs,
                         String platId) {
        this.appId = appId;
        this.appKey = appKey;
        this.adType = adType;
        this.timeoutMs = timeoutMs;
        // The constructor's platId argument is stored as the network name.
        this.adnName = platId;
    }

    public int getAdType() {
        return adType;
    }

    public ValueSet toValueSet() {
        com.bykv.ad.ad.ad.ad.a_2 builder = com.bykv.ad.ad.ad.ad.a_2.ad();
        // Each field is written under its own fixed integer key, which the reading side must use
        // to find it again.
        builder.ad(8003, appId);
        builder.ad(2, appKey);
        builder.ad(8008, adType);
        builder.ad(8094, timeoutMs);
        builder.ad(8547, adnName);
        return builder.a();
    }


}
