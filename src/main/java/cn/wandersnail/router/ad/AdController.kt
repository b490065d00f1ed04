/*
 * Lets the host app veto ads; AdProvider asks it before each draw.
 */
package cn.wandersnail.router.ad

interface AdController {
    /**
     * 是否允许显示广告
     */
    fun canAdShow(): Boolean
}
