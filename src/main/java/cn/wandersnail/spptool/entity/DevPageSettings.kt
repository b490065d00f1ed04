/*
 * Display and send options for a device page. They default to hex encoding, auto-scroll,
 * timestamps and a write delay of 10, and clone gives a field-by-field copy.
 */
package cn.wandersnail.spptool.entity

class DevPageSettings : Cloneable {
    var showEncoding = "hex"
    var writeEncoding = "hex"
    var autoScroll = true
    var showTimestamp = true
    var showReceiveSetting = true
    var writeDelay = 10L
    var showWrite = true
    var showWriteSetting = true

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): DevPageSettings {
        return super.clone() as DevPageSettings
    }
}
