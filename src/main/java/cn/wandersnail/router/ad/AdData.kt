/*
 * Root of the ad settings: the accounts, the config and a VerRange map.
 */
package cn.wandersnail.router.ad

class AdData {
    var accounts: List<AdAccount>? = null
    var config: AdConfig? = null
    var showCtr: Map<String, VerRange>? = null
}
