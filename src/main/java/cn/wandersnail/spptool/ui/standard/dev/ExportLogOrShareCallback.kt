/*
 * Takes the user's system-time choice and then either shares the log, or shows an ad before
 * exporting it.
 */
package cn.wandersnail.spptool.ui.standard.dev

internal class ExportLogOrShareCallback(
    private val share: Boolean,
    private val activity: DeviceActivity
) : (Boolean) -> Unit {
    override fun invoke(showSystemTime: Boolean) {
        if (share) {
            activity.shareLog(showSystemTime)
        } else {
            activity.showAd()
            activity.exportLog(showSystemTime)
        }
    }
}
