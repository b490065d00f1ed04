/*
 * Holds global ad settings: the dispatch mode, per-platform build ratios, and per-type daily caps
 * and show intervals. Interval lookups use the config's map and fall back to the
 * DefaultShowInterval constants when a key is missing.
 */
package cn.wandersnail.ad.core

class AdConfig : IShowInterval {
    var dispatchMode: String? = "random" // 广告调度模式
    var platRatio: String? = null // 指定平台构建比例，如tt:3,gdt:1，需要是“key:value”格式，多项平台以英文逗号分隔
    var dailyMax: Map<String, Int>? = null // 所有全局广告类型的每天最大次数，key为code的类型，如banner,splash...，value为每天最大次数
    var interval: Map<String, Int>? = null // 所有全局广告类型的间隔时长，key为code的类型，如banner,splash...，value为间隔时长
    override fun rewardVideo() = interval?.get("reward_video") ?: DefaultShowInterval.REWARD_VIDEO
    override fun banner() = interval?.get("banner") ?: DefaultShowInterval.BANNER
    override fun splash() = interval?.get("splash") ?: DefaultShowInterval.SPLASH
    override fun native() = interval?.get("feed") ?: DefaultShowInterval.NATIVE
    override fun instl() = interval?.get("instl") ?: DefaultShowInterval.INSTL
    fun getDailyMaxTimes(type: String): Int {
        return dailyMax?.get(type) ?: -1
    }

    companion object {
        /**
         * Parses platRatio as comma-separated "key:value" pairs and returns the value for the
         * first pair whose key equals plat. For example, with "tt:3,gdt:1" and plat "gdt" it
         * returns 1. A null config, no match, or a non-numeric value gives 1; a bad value ends the
         * scan, so later pairs are skipped. Keys are compared exactly, so " gdt" with a leading
         * space does not match.
         */
        fun getPlatRatio(plat: String, config: AdConfig?): Int {
            try {
                config?.platRatio?.split(",")?.forEach {
                    val kv = it.split(":")
                    // A pair with no colon splits into one element and is skipped.
                    if (kv.size > 1 && kv[0] == plat) {
                        return kv[1].toInt()
                    }
                }
            } catch (e: Exception) {
                // 格式错误时使用默认比例
            }
            return 1
        }
    }

    override fun getInterval(type: String): Int = interval?.get(type) ?: DefaultShowInterval().getInterval(type)
}
