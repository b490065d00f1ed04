/*
 * Holds the account-selection settings and the per-type show intervals that AdProvider reads. Each
 * interval getter returns its configured value, or the matching DefaultShowInterval value when
 * that value is null, so AdConfig and DefaultShowInterval can stand in for each other as a
 * ShowInterval.
 */
package cn.wandersnail.router.ad

class AdConfig : ShowInterval {
    var availableAccounts: String? = null
    var adPlatformRatio: String? = null
    var splashInterval: Int? = null
    var bannerInterval: Int? = null
    var nativeInterval: Int? = null
    var instlInterval: Int? = null
    var rewardInterval: Int? = null
    private val defaultShowInterval = DefaultShowInterval()
    override fun splash(): Int {
        return splashInterval ?: defaultShowInterval.splash()
    }

    override fun banner(): Int {
        return bannerInterval ?: defaultShowInterval.banner()
    }

    override fun native_(): Int {
        return nativeInterval ?: defaultShowInterval.native_()
    }

    override fun inst(): Int {
        return instlInterval ?: defaultShowInterval.inst()
    }

    override fun rewardVideo(): Int {
        return rewardInterval ?: defaultShowInterval.rewardVideo()
    }

    /**
     * Maps the type strings used across the ad code to intervals. Any other type gives 0, so no
     * wait is enforced for it.
     */
    override fun getInterval(type: String): Int {
        return when(type) {
            "splash" -> splash()
            "banner" -> banner()
            "native" -> native_()
            "instl" -> inst()
            "reward_video" -> rewardVideo()
            else -> 0
        }
    }
}
