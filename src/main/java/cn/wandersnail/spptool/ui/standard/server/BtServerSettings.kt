/*
 * Server-mode options read from stored JSON, with defaults used when none are stored.
 */
package cn.wandersnail.spptool.ui.standard.server

class BtServerSettings {
    var simplify = false
    var showEncoding = "hex"
    var autoScroll = true
    var response = true
}
