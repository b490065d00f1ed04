package cn.wandersnail.spptool.data.entity

/**
 * Holds a token and its expiration, which default to empty and zero.
 */
class TokenInfo {
    var token = ""
    var expiration: Long = 0
}
