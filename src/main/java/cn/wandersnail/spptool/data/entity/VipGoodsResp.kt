package cn.wandersnail.spptool.data.entity

/**
 * Resp whose data is a list of VipGoods, which may be null.
 */
class VipGoodsResp : Resp() {
    var data: List<VipGoods>? = null
}
