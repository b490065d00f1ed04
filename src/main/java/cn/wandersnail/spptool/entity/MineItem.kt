/*
 * List item that holds a title, a resource id and an editable value, which is empty by default.
 */
package cn.wandersnail.spptool.entity

class MineItem(val title: String, val resId: Int, var value: String = "")
