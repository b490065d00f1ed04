/*
 * Turns server ad data into the JSON text the ad SDK takes, using the app's shared Gson.
 */
package cn.wandersnail.spptool.util

import cn.wandersnail.internal.api.entity.resp.AdData2
import cn.wandersnail.spptool.MyApplication

object AdUtil {
    /**
     * The server's ad data in the form the ad SDK is initialised with: its JSON text.
     */
    fun toEasyAdsData(data: AdData2): String? = MyApplication.gson.toJson(data)
}
