/*
 * Declares an Int getter for each kind, plus getInterval, which looks one up by a type string.
 */
package cn.wandersnail.ad.core

interface IShowInterval {
    fun banner(): Int

    fun native(): Int

    fun rewardVideo(): Int

    fun splash(): Int

    fun instl(): Int

    fun getInterval(type: String): Int
}
