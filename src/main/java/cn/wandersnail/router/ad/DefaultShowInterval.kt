/*
 * Default minimum gaps between ad displays, in milliseconds: one minute for native, five for
 * interstitial, three for the rest.
 */
package cn.wandersnail.router.ad

class DefaultShowInterval : ShowInterval {
    override fun splash() = 3 * 60 * 1000

    override fun banner() = 3 * 60 * 1000

    override fun inst() = 5 * 60 * 1000

    override fun rewardVideo() = 3 * 60 * 1000

    override fun native() = 60 * 1000

    /**
     * Keys match the type strings passed to ShowHistory, e.g. "instl" gives 300000; any other
     * string gives 0.
     */
    override fun getInterval(type: String) = when(type) {
        "splash" -> splash()
        "banner" -> banner()
        "instl" -> inst()
        "reward_video" -> rewardVideo()
        "native" -> native()
        else -> 0
    }
}
