/*
 * Event that pairs an action string with a payload; the payload defaults to a bare Any.
 */
package cn.wandersnail.spptool.entity

open class ActionEvent(val action: String, val data: Any = Any())
