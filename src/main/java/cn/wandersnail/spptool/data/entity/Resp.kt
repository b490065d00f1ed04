/*
 * Base response holding a numeric code and a message, which default to 0 and an empty string.
 */
package cn.wandersnail.spptool.data.entity

open class Resp {
    var code = 0
    var msg = ""
}
