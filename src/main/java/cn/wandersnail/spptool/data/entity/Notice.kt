package cn.wandersnail.spptool.data.entity

/**
 * Data holder for a notice's title, text, image, link, repeat flag and type, each of them
 * nullable.
 */
data class Notice(
    /**
     * 标题
     */
    var title: String? = null,
    /**
     * 内容
     */
    var msg: String? = null,
    /**
     * 图片地址
     */
    var imgUrl: String? = null,
    /**
     * 详情链接
     */
    var detailUrl: String? = null,
    /**
     * 是否重复弹出
     */
    var repeatable: Boolean? = null,
    /**
     * 消息类型
     */
    var type: String? = null
) {
    /**
     * Leaves type out, so two notices that differ only in type print the same text.
     */
    override fun toString(): String {
        return "Notice(title=$title, msg=$msg, imgUrl=$imgUrl, detailUrl=$detailUrl, repeatable=$repeatable)"
    }
}
