/*
 * Stateless singleton that shows a short format-error toast each time it is invoked; the Unit
 * argument carries nothing.
 */
package cn.wandersnail.spptool.ui.standard.dev

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.R

internal object ErrorToastCallback : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        ToastUtils.showShort(R.string.error_format)
    }
}
