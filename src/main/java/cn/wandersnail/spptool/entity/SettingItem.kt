/*
 * Row model for a settings list. Chainable calls flag the row as a title or a recommended app, or
 * attach data, and each call returns the same instance.
 */
package cn.wandersnail.spptool.entity

class SettingItem @JvmOverloads constructor(
    val content: String = "",
    var value: String = "",
    val showArrow: Boolean = false, //是否显示箭头
    val showSw: Boolean = false, //是否显示开关
    var swOn: Boolean = false, //开关是否打开
    val endImageRes: Int = 0,
    val isAd: Boolean = false
) : Comparable<SettingItem> {
    var data: Any? = null
        private set
    var isTitle = false
        private set
    var isRecommendApp = false
        private set

    /**
     * Items sort by content text only, so two items with equal content compare as 0 whatever their
     * other fields hold.
     */
    override fun compareTo(other: SettingItem): Int {
        return content.compareTo(other.content)
    }

    fun makeItTitle(): SettingItem {
        isTitle = true
        return this
    }

    fun makeItRecommendApp(): SettingItem {
        isRecommendApp = true
        return this
    }

    fun setData(data: Any): SettingItem {
        this.data = data
        return this
    }
}
