package cn.wandersnail.router.ad

/**
 * All values are milliseconds held as Int. getInterval takes the same type keys that ShowHistory
 * uses.
 */
interface ShowInterval {
    /**
     * 开屏广告展示间隔，单位毫秒
     */
    fun splash(): Int

    /**
     * 横幅广告展示间隔，单位毫秒
     */
    fun banner(): Int

    /**
     * 插屏广告展示间隔，单位毫秒
     */
    fun inst(): Int

    /**
     * 激励广告展示间隔，单位毫秒
     */
    fun rewardVideo(): Int

    /**
     * 信息流广告展示间隔，单位毫秒
     */
    fun native(): Int
    
    /**
     * 获取广告展示间隔
     *
     * @param type	![ShowInterval]
     */
    fun getInterval(type: String): Int
}
