/*
 * Resp whose data is a plain string, null by default.
 */
package cn.wandersnail.spptool.data.entity

class StringResp : Resp() {
    var data: String? = null
}
