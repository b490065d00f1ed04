/*
 * Supplies the built-in show interval for each ad type, used when an account or config has no
 * value of its own.
 */
package cn.wandersnail.ad.core

class DefaultShowInterval : IShowInterval {

    override fun rewardVideo() = Companion.REWARD_VIDEO
    override fun banner() = Companion.BANNER
    override fun splash() = Companion.SPLASH
    override fun native() = Companion.NATIVE
    override fun instl() = Companion.INSTL

    /**
     * Uses the same type keys as the interval maps ("feed" for native). Any other type gives 0.
     */
    override fun getInterval(type: String): Int {
        return when (type) {
            "instl" -> instl()
            "splash" -> splash()
            "feed" -> native()
            "banner" -> banner()
            "reward_video" -> rewardVideo()
            else -> 0
        }
    }

    companion object {
        const val REWARD_VIDEO = 300000
        const val BANNER = 300000
        const val SPLASH = 240000
        const val NATIVE = 120000
        const val INSTL = 180000
    }
}
