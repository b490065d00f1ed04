/*
 * Function object that moves the settings panel by setting its bottom margin in pixels from the
 * caller.
 */
package cn.wandersnail.spptool.ui.standard.dev

import android.widget.RelativeLayout

internal class BottomMarginCallback(
    private val layoutSettingsLp: RelativeLayout.LayoutParams,
    private val activity: DeviceActivity
) : (Int) -> Unit {
    override fun invoke(bottomMargin: Int) {
        layoutSettingsLp.bottomMargin = bottomMargin
        // Reassigning the params makes the view lay itself out again; changing the field alone
        // would not.
        activity.binding.layoutSettings.layoutParams = layoutSettingsLp
    }
}
