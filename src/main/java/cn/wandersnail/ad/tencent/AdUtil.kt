/*
 * Tracks which ad request IDs have already been seen today, per ad kind, in one JSON record stored
 * in MMKV under GDT_REQIDS. The record holds a date and a map of keys, and the map is wiped once
 * that date no longer matches today.
 */
package cn.wandersnail.ad.tencent

import cn.wandersnail.ad.core.AdProvider
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.BaseAd
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.ad.core.RewardVideoAd
import cn.wandersnail.ad.core.SplashAd
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

object AdUtil {
    /**
     * 判断某ID对应的广告是否加载过
     */
    fun isShown(ad: BaseAd, reqId: String): Boolean {
        if (reqId.isEmpty()) return false
        // Unsupported ad kinds return false without reading or writing the stored record.
        val adType = when(ad) {
            is BannerAd -> "banner"
            is SplashAd -> "splash"
            is RewardVideoAd -> "reward_video"
            is InstlAd -> "instal"
            is NativeAd -> "native"
            else -> return false
        }
        val mmkv = AdProvider.mmkv
        val json = mmkv.decodeString("GDT_REQIDS")
        // A missing or unparseable stored value falls back to a fresh, empty record.
        val info = json?.let {
            try {
                Gson().fromJson(json, Info::class.java)
            } catch (e: Exception) {
                Info()
            }
        } ?: Info()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis())
        // Entries from an earlier day are dropped, so duplicates are detected only within one
        // calendar day.
        if (info.date != today) {
            info.reqIds.clear()
        }
        val key = "${adType}_$reqId"
        // A key seen earlier today returns true. Otherwise it is stored with an empty value and
        // written back, so the first call for a key returns false and repeats return true.
        if (info.reqIds[key] != null) {
            return true
        }
        info.reqIds[key] = ""
        info.date = today
        mmkv.encode("GDT_REQIDS", Gson().toJson(info))
        return false
    }
    
    private class Info {
        var date: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis())
        var reqIds = HashMap<String, String>()
    }
}
