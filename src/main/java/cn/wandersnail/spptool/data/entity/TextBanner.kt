package cn.wandersnail.spptool.data.entity

/**
 * Holds a banner's title, detail link and image URL, each nullable.
 */
class TextBanner {
    /**
     * 标题
     */
    var title: String? = null

    /**
     * 详情链接url
     */
    var detailUrl: String? = null

    /**
     * 图片url
     */
    var imgUrl: String? = null

    /**
     * Prints all three fields, and a null field appears as the text null.
     */
    override fun toString(): String {
        return "TextBanner(title=$title, detailUrl=$detailUrl, imgUrl=$imgUrl)"
    }
}
