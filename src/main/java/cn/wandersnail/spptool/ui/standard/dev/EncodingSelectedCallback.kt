/*
 * Applies a chosen encoding. With show set, it updates only the display encoding. Otherwise it
 * sets the write encoding and converts the edit text from current to the new one.
 */
package cn.wandersnail.spptool.ui.standard.dev

internal class EncodingSelectedCallback(
    private val show: Boolean,
    private val activity: DeviceActivity,
    private val current: String
) : (String) -> Unit {
    override fun invoke(encoding: String) {
        if (show) {
            activity.page.showEncoding.value = encoding
        } else {
            activity.page.writeEncoding.value = encoding
            activity.changeWriteEditText(current, encoding)
        }
    }
}
