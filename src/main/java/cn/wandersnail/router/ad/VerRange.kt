/*
 * Nullable minimum and maximum version bounds, both defaulting to 0.
 */
package cn.wandersnail.router.ad

class VerRange {
    var minVer: Int? = 0
    var maxVer: Int? = 0
}
