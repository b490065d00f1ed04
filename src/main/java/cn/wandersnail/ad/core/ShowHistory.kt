/*
 * Stores per-account, per-ad-type show statistics in the default MMKV instance as three JSON
 * strings: today's success count, last attempt time and last success time. Each string maps
 * account id to an object that maps ad type to a value. The setOrPut helpers read the whole string
 * and then either write one value back or return it. A missing entry returns 0.
 * getDailyDisplayTimes pairs the count with the last success time, so the count falls back to 0
 * once the day changes.
 */
package cn.wandersnail.ad.core

import android.text.format.DateUtils
import com.tencent.mmkv.MMKV
import org.json.JSONObject

internal object ShowHistory {
    /**
     * A null times reads the value; a non-null one writes it and re-encodes the whole object. On a
     * read, a missing account object is created only in memory and never saved. A malformed stored
     * string makes JSONObject throw.
     */
    private fun setOrPutDailyDisplayTimes(accountId: Int, adType: String, times: Int? = null): Int {
        val json = MMKV.defaultMMKV().decodeString("_router_ad_show_daily_times")
        val obj = if (!json.isNullOrEmpty()) JSONObject(json) else JSONObject()
        val typeObj = obj.optJSONObject(accountId.toString()) ?: JSONObject().apply { obj.put(accountId.toString(), this) }
        return if (times != null) {
            typeObj.put(adType, times)
            MMKV.defaultMMKV().encode("_router_ad_show_daily_times", obj.toString())
            times
        } else {
            typeObj.optInt(adType)
        }
    }

    /**
     * Same read-or-write pattern as the daily count, keyed by the last attempt time.
     */
    private fun setOrPutDisplayTime(accountId: Int, adType: String, time: Long? = null): Long {
        val json = MMKV.defaultMMKV().decodeString("_router_ad_show_histories")
        val obj = if (!json.isNullOrEmpty()) JSONObject(json) else JSONObject()
        val typeObj = obj.optJSONObject(accountId.toString()) ?: JSONObject().apply { obj.put(accountId.toString(), this) }
        return if (time != null) {
            typeObj.put(adType, time)
            MMKV.defaultMMKV().encode("_router_ad_show_histories", obj.toString())
            time
        } else {
            typeObj.optLong(adType)
        }
    }

    /**
     * Same read-or-write pattern again, for the time of the last successful show.
     */
    private fun setOrPutSuccessDisplayTime(accountId: Int, adType: String, time: Long? = null): Long {
        val json = MMKV.defaultMMKV().decodeString("_router_ad_show_success_history")
        val obj = if (!json.isNullOrEmpty()) JSONObject(json) else JSONObject()
        val typeObj = obj.optJSONObject(accountId.toString()) ?: JSONObject().apply { obj.put(accountId.toString(), this) }
        return if (time != null) {
            typeObj.put(adType, time)
            MMKV.defaultMMKV().encode("_router_ad_show_success_history", obj.toString())
            time
        } else {
            typeObj.optLong(adType)
        }
    }

    /**
     * 某个账号某个广告位今日成功展示的次数，如果当前不是今天成功展示的，返回0
     */
    fun getDailyDisplayTimes(accountId: Int, adType: String): Int {
        val times = setOrPutDailyDisplayTimes(accountId, adType)
        val lastSuccessTime = setOrPutSuccessDisplayTime(accountId, adType)
        // An account that never succeeded has time 0, which is not today, so the result is 0.
        return if (DateUtils.isToday(lastSuccessTime)) {
            times
        } else {
            0
        }
    }

    /**
     * Returns 0 when no attempt has been recorded for this account and type.
     */
    fun getDisplayTime(accountId: Int, adType: String) = setOrPutDisplayTime(accountId, adType)

    /**
     * 记录某个账号某个广告位当前展示时间，请求广告后，不管成功不成功都要记录
     */
    fun setDisplayTime(accountId: Int, adType: String, time: Long) {
        setOrPutDisplayTime(accountId, adType, time)
    }

    /**
     * 记录某个账号某个广告位当前展示时间，请求广告后，成功展示广告后再记录
     */
    fun setSuccessDisplayTime(platform: String, accountId: Int, adType: String, time: Long) {
        // The count must be updated before the success time. Example: 5 shows stored, last one
        // yesterday. getDailyDisplayTimes then returns 0, so 1 is stored before the time becomes
        // today. In the reverse order it would read 5 and store 6.
        setOrPutDailyDisplayTimes(accountId, adType, getDailyDisplayTimes(accountId, adType) + 1)
        setOrPutSuccessDisplayTime(accountId, adType, time)
        // Overwrites a single global value with the platform of the most recent success,
        // regardless of account or type.
        MMKV.defaultMMKV().encode("_router_ad_latest_show_platform", platform)
    }
}
