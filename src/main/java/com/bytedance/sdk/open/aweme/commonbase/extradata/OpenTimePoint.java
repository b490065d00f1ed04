/*
 * Pairs a time-point name with a timestamp, serialized by Gson under the keys point and time; the
 * string overloads in OpenExtraData stamp it with System.currentTimeMillis.
 */
package com.bytedance.sdk.open.aweme.commonbase.extradata;

import com.google.gson.annotations.SerializedName;

public class OpenTimePoint {

    public OpenTimePoint(String point, long time) {
        this.point = point;
        this.time = time;
    }

    @SerializedName("point")
    private String point = null;

    @SerializedName("time")
    private long time = 0;

    public String getPoint() {
        return point;
    }

    public long getTime() {
        return time;
    }
}
