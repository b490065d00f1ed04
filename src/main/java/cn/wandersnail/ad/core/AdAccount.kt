/*
 * Describes one ad account on an aggregation platform: its ad codes, per-type daily caps and show
 * intervals, plus the weight used to pick between accounts. Interval lookups read the account's
 * own map first and fall back to DefaultShowInterval when the map or the key is missing. Code
 * lookups scan the codes list by type string and render type.
 */
package cn.wandersnail.ad.core

class AdAccount : IShowInterval, IWeight {
    var id: Int? = null
    var owner: String? = null // 权属，网络名称
    var platform: String? = null // 聚合平台id
    var unionAppId: String? = null // app id（在聚合平台）
    var unionAppName: String? = null // app名称
    var enabled: Boolean? = false // 帐号是否可用
    var secondary: Boolean? = false // 是否为二级帐号
    var weight: Int? = 1 // 权重
    var codes: List<AdCode>? = null // 广告代码
    var dailyMax: Map<String, Int>? = null // 所有全局广告类型的每天最大次数，key为code的类型，如banner,splash...，value为每天最大次数
    var interval: Map<String, Int>? = null // 所有全局广告类型的间隔时长，key为code的类型，如banner,splash...，value为间隔时长
    /**
     * The native type is stored under the key "feed", not "native"; the same key is used by
     * getNativeCode.
     */
    override fun rewardVideo() = interval?.get("reward_video") ?: DefaultShowInterval().rewardVideo()
    override fun banner() = interval?.get("banner") ?: DefaultShowInterval().banner()
    override fun splash() = interval?.get("splash") ?: DefaultShowInterval().splash()
    override fun native() = interval?.get("feed") ?: DefaultShowInterval().native()
    override fun instl() = interval?.get("instl") ?: DefaultShowInterval().instl()

    fun getBannerCode(renderType: Int) = getCode("banner", renderType)
    fun getNativeCode(renderType: Int) = getCode("feed", renderType)
    fun getSplashCode(renderType: Int) = getCode("splash", renderType)
    fun getInstlCode(renderType: Int) = getCode("instl", renderType)
    fun getRewardVideoCode(renderType: Int) = getCode("reward_video", renderType)

    fun isCodeExists(type: String) = codes?.any { it.type == type } ?: false

    fun hasEnabledCode(type: String) = codes?.any { it.type == type && it.enabled == true } ?: false

    /**
     * Returns the first code that matches both type and renderType, so duplicates after it are
     * never reached. A null codes list gives null.
     */
    fun getCode(type: String, renderType: Int): AdCode? {
        for (code in codes ?: listOf()) {
            if (code.type == type && code.renderType == renderType) {
                return code
            }
        }
        return null
    }

    override fun getInterval(type: String): Int {
        return interval?.get(type) ?: DefaultShowInterval().getInterval(type)
    }

    /**
     * Returns -1 when the map is null or has no entry for the type.
     */
    fun getDailyMaxTimes(type: String): Int {
        return dailyMax?.get(type) ?: -1
    }

    /**
     * Resolved on every read by matching the platform string against each AdPlatform value; gives
     * null if platform is null or matches none.
     */
    val adPlatform: AdPlatform?
        get() = AdPlatform.values().find { it.value == platform }

    /**
     * A null weight counts as 1, the same as the field's initial value.
     */
    override fun weightValue() = weight ?: 1
}
