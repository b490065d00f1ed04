/*
 * Plain mutable holder for a published APK's metadata; every property is nullable and starts as
 * null.
 */
package cn.wandersnail.spptool.entity

class ApkInfo {
    var packageName: String? = null
    var versionName: String? = null
    var versionCode: Int? = null

    /**
     * 发布时间
     */
    var publishTime: Long? = null

    var apkUrl: String? = null
    var apkMd5: String? = null
    var fileSize: Long? = null
    var channel: String? = null
    var newFeature: String? = null
}
