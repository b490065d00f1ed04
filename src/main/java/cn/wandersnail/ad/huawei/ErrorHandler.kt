/*
 * Keeps HMS ad requests of one ad kind from running again for ten minutes after a request of that
 * kind fails with certain error codes. onError stores the failure time in the shared
 * AdProvider.mmkv store and isErrLimited reads it back before a load. Both build their keys
 * through getType and getMMKVKey, so an ad outside the five listed classes is never recorded or
 * limited.
 */
package cn.wandersnail.ad.huawei

import cn.wandersnail.ad.core.AdProvider
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.BaseAd
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.ad.core.RewardVideoAd
import cn.wandersnail.ad.core.SplashAd

object ErrorHandler {
    /**
     * For example, a banner that failed with code 3 uses the key "HMS_banner_3_time".
     */
    private fun getMMKVKey(type: String, errorCode: Int): String {
        return "HMS_${type}_${errorCode}_time"
    }

    /**
     * The first matching branch wins, and any other BaseAd gives null.
     */
    private fun getType(ad: BaseAd): String? {
        return when {
            ad is BannerAd -> "banner"
            ad is SplashAd -> "splash"
            ad is RewardVideoAd -> "reward_video"
            ad is InstlAd -> "instal"
            ad is NativeAd -> "native"
            else -> null
        }
    }

    //错误码3、4、5、8出现后10分钟内不再请求同类型广告
    fun isErrLimited(ad: BaseAd): Boolean {
        getType(ad)?.let { type ->
            val types = intArrayOf(3, 4, 5, 8)
            types.forEach {
                val key = getMMKVKey(type, it)
                val time = AdProvider.mmkv.decodeLong(key)
                // The window is 600000 ms. A code that was never recorded reads as MMKV's default
                // of 0, so it is far outside the window. A stored time later than the clock gives
                // a negative difference, which also counts as limited.
                if (System.currentTimeMillis() - time < 10 * 60 * 1000L) {
                    return true
                }
            }
        }
        return false
    }

    fun onError(ad: BaseAd, code: Int) {
        if (code == 3 || code == 4 || code == 5 || code == 8) {
            getType(ad)?.let{
                val key = getMMKVKey(it, code)
                AdProvider.mmkv.encode(key, System.currentTimeMillis())
            }
        }
    }
}
