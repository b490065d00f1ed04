/*
 * Function object that moves the counter layout by setting its top margin in pixels from the
 * caller.
 */
package cn.wandersnail.spptool.ui.standard.dev

import androidx.constraintlayout.widget.ConstraintLayout

internal class TopMarginCallback(
    private val layoutCountLp: ConstraintLayout.LayoutParams,
    private val activity: DeviceActivity
) : (Int) -> Unit {
    override fun invoke(topMargin: Int) {
        layoutCountLp.topMargin = topMargin
        // Reassigning the params makes the view lay itself out again, so the new margin takes
        // effect.
        activity.binding.layoutCount.layoutParams = layoutCountLp
    }
}
