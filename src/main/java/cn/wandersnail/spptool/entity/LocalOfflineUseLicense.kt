package cn.wandersnail.spptool.entity

/**
 * 本地离线使用许可
 */
class LocalOfflineUseLicense {
    /**
     * 开机时间(毫秒)
     */
    var elapsedRealtime = 0L
    /**
     * 到期时间
     */
    var expireTime = 0L
    /**
     * 使用开始时间
     */
    var startTime = 0L
    /**
     * 用户的设备id组成的字符串
     */
    var devIds = ""
}
