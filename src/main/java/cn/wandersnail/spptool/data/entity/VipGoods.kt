package cn.wandersnail.spptool.data.entity

/**
 * Describes one purchasable goods item, with every field nullable.
 */
class VipGoods {
    var name: String? = null
    var description: String? = null
    var price: Float? = null
    var goodsId: Int? = null
    var goodsUrl: String? = null
}
