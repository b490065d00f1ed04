/*
 * Collects named time points and a JSON map of extra parameters. Each time point added is appended
 * to the list and then reported, together with this object, through OpenExtraUtils.mobEvent.
 * Conversion to and from JSON goes through Gson under the open_* field names.
 */
package com.bytedance.sdk.open.aweme.commonbase.extradata;

import com.bytedance.sdk.open.aweme.utils.GsonUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 *  用于sdk之间传输的ExtraData类
 *  用于sdk之间的调用跟踪
 */
public class OpenExtraData {
    @SerializedName("open_time_points")
    private ArrayList<OpenTimePoint> timePoints = new ArrayList<>();

    @SerializedName("open_mob_params")
    private JSONObject mobParams = new JSONObject();

    @SerializedName("open_is_processed")
    public boolean isProcessed = false;

    public void addTimePoint(OpenTimePoint timePoint) {
        timePoints.add(timePoint);
        OpenExtraUtils.mobEvent(this, timePoint);
    }

    public void addTimePoint(OpenTimePoint point, JSONObject jsonObject) {
        // Only this overload appends under the object's lock, and the event call runs outside that
        // lock.
        synchronized (this) {
            timePoints.add(point);
        }
        OpenExtraUtils.mobEvent(this, point, jsonObject);

    }

    public void addTimePoint(String timePoint, JSONObject extra) {
        OpenTimePoint point = new OpenTimePoint(timePoint, System.currentTimeMillis());
        addTimePoint(point, extra);
    }

    /**
     * Any parse failure, including malformed JSON, returns null instead of throwing.
     */
    public static OpenExtraData formJson(String jsonStr) {
        try {
            return GsonUtil.fromJson(jsonStr, OpenExtraData.class);
        } catch (Exception e) {

        }
        return null;
    }

    public void addTimePoints(String timePoint) {
        OpenTimePoint point = new OpenTimePoint(timePoint, System.currentTimeMillis());
        addTimePoint(point);
    }

    public JSONObject getMobParam() {
        return mobParams;
    }


    /**
     * Failures from JSONObject.put, such as a null key, are swallowed and leave mobParams
     * unchanged.
     */
    public void putMobIntParam(String key, int value) {
        try {
            mobParams.put(key, value);
        } catch (Exception e) {
        }
    }

    public void putMobStringParam(String key, String value) {
        try {
            mobParams.put(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live list, so changes the caller makes alter this object's recorded points.
     */
    public ArrayList<OpenTimePoint> getTimePoints() {
        return timePoints;
    }

    /**
     * Returns an empty string if serialization throws.
     */
    public String toJson() {
        try {
            return GsonUtil.toJson(this);
        } catch (Exception e) {
        }
        return "";
    }

}
