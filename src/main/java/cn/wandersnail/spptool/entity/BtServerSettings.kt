package cn.wandersnail.spptool.entity

/**
 * 蓝牙服务端设置
 */
class BtServerSettings {
    /**
     * 简化显示
     */
    var simplify = false
    /**
     * 显示的编码
     */
    var showEncoding = "hex"
    /**
     * 自动滚动
     */
    var autoScroll = true
    /**
     * 自动回应
     */
    var response = true
}
