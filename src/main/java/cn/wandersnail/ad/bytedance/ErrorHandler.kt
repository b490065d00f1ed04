package cn.wandersnail.ad.bytedance

import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.BaseAd
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.ad.core.RewardVideoAd
import cn.wandersnail.ad.core.SplashAd
import cn.wandersnail.commons.util.DateUtils
import com.tencent.mmkv.MMKV
import java.util.Calendar

internal object ErrorHandler {
    /**
     * One key per ad type and error code, e.g. "TT_banner_20001_time".
     */
    private fun getMMKVKey(adType: String, code: String) = "TT_${adType}_${code}_time"

    /**
     * 处理20001返回的错误
     */
    private fun handle20001(type: String): Boolean {
        // The first 20001 stores the current time and returns false. A second 20001 in the same
        // period (DateUtils.isSame with Calendar.DATE) clears the stored time and returns true, so the
        // cycle starts again.
        val key = getMMKVKey(type, "20001")
        val time = MMKV.defaultMMKV().decodeLong(key)
        return if (DateUtils.isSame(Calendar.DATE, time, System.currentTimeMillis())) {
            MMKV.defaultMMKV().remove(key)
            true
        } else {
            MMKV.defaultMMKV().encode(key, System.currentTimeMillis())
            false
        }
    }

    fun handle20001(ad: BaseAd): Boolean {
        // Other BaseAd subclasses return false and leave storage untouched.
        val type = when (ad) {
            is BannerAd -> "banner"
            is SplashAd -> "splash"
            is RewardVideoAd -> "reward_video"
            is InstlAd -> "instal"
            is NativeAd -> "native"
            else -> return false
        }
        return handle20001(type)
    }
}
