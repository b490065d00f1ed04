/*
 * Wraps a fixed string as an IText whose getText returns that string unchanged.
 */
package cn.wandersnail.spptool.entity

import cn.wandersnail.commons.base.interfaces.IText

class StringValue(val value: String) : IText {

    /**
     * 获取文本的内容
     */
    override fun getText(): String {
        return value
    }
}
