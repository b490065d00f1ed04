package org.nordaren.easyads

import org.nordaren.easyads.bean.GeoInfo

/**
 * Plain stand-in for the EasyAds ad SDK (an ad service, not served): what the app tells the SDK
 * about itself and the user's privacy choices.
 */
interface EasyAdsConfig {
    val isDebugMode: Boolean
    val isLogEnabled: Boolean
    fun getOaid(): String?
    fun canInit(): Boolean
    fun canReadAppList(): Boolean
    fun canReadLocation(): Boolean
    fun canReadMacAddress(): Boolean
    fun canReadPhoneState(): Boolean
    fun canShowAd(): Boolean
    fun canUseAndroidId(): Boolean
    fun canUseStorage(): Boolean
    fun channel(): String
    fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String?
    fun getImei(): String?
    fun getLocation(): GeoInfo?
    fun getMacAddress(): String?
    fun getWxAppId(): String?
    fun getWxOpenId(): String?
    fun isPersonalAdsEnabled(): Boolean
    fun isProgrammaticAdsEnabled(): Boolean
    fun shakable(): Boolean
    fun isWxInstalled(): Boolean
    fun opensdkVer(): String?
    fun supportMultiProcess(): Boolean
}
