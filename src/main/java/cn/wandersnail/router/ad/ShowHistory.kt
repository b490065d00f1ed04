/*
 * Persists the last display time of each ad type per account. Everything lives as one JSON string
 * under a single MMKV key, shaped like {"7":{"splash":1000}}. Both getter and setter go through
 * setOrPut, which parses the JSON on every call.
 */
package cn.wandersnail.router.ad

import com.tencent.mmkv.MMKV

import org.json.JSONObject

object ShowHistory {
    /**
     * A missing or empty stored string starts a fresh object. Malformed JSON throws JSONException.
     */
    private fun setOrPut(accountId: Int, type: String, time: Long?): Long {
        val json = MMKV.defaultMMKV().decodeString("_router_ad_show_history")?.let {
            if (it.isNotEmpty()) JSONObject(it) else null
        } ?: JSONObject()
        var item = json.optJSONObject(accountId.toString())
        if (item == null) {
            item = JSONObject()
            json.put(accountId.toString(), item)
        }
        // Only the write path re-encodes and saves the whole JSON, so a per-account object created
        // during a read is never stored.
        return if (time != null) {
            item.put(type, time)
            //提交到mmkv
            MMKV.defaultMMKV().encode("_router_ad_show_history", json.toString())
            time
        } else {
            // optLong yields 0 when the type was never recorded.
            item.optLong(type)
        }
    }
    
    /**
     * 获取展示时间的毫秒值
     *
     * @param accountId 广告账号id
     * @param type	![ShowInterval]
     */
    fun getDisplayTime(accountId: Int, type: String) = setOrPut(accountId, type, null)

    fun setDisplayTime(accountId: Int, type: String, time: Long) {
        setOrPut(accountId, type, time)
    }
}
