/*
 * One ad slot: its type string, its codeId and its render type, which defaults to 0.
 */
package cn.wandersnail.router.ad

class AdCode {
    var type: String? = null
    var codeId: String? = null
    var renderType: Int? = 0
}
