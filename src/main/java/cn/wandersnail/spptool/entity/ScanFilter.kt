/*
 * Scan filter options: name-or-address text, an rssi value that defaults to -120, and name-only
 * and favourite-only switches.
 */
package cn.wandersnail.spptool.entity

class ScanFilter {
    var onlyNameNonnull = false
    var nameOrAddr = ""
    var rssi = -120
    var onlyFavor = false
}
