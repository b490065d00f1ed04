/*
 * Resp whose data is a TokenInfo, null until it is set.
 */
package cn.wandersnail.spptool.data.entity

class LoginResp : Resp() {
    var data: TokenInfo? = null
}
