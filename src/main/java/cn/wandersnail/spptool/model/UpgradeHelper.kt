/*
 * Checks whether the server's newest version info describes a newer APK of this app, then
 * downloads it into the external cache directory and installs it only when its MD5 matches.
 * download reuses a cached file whose hash matches; otherwise it deletes that file and builds a
 * download worker. The worker's state callback installs the file on completion if the hash
 * matches, and deletes it on cancel, error or mismatch. The worker is kept so cancelDownload can
 * stop it, and the activity must forward onActivityResult to the install helper.
 */
package cn.wandersnail.spptool.model

import android.app.Activity
import cn.wandersnail.commons.helper.ApkInstallHelper
import cn.wandersnail.commons.util.EncryptUtils
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.TaskInfo
import cn.wandersnail.http.download.DownloadInfo
import cn.wandersnail.http.download.DownloadListener
import cn.wandersnail.http.download.DownloadWorker
import cn.wandersnail.internal.api.entity.resp.VersionInfo
import cn.wandersnail.internal.utils.AppInfoUtil
import java.io.File

/**
 * 升级帮助
 */
class UpgradeHelper(private val activity: Activity) {
    private val installHelper = ApkInstallHelper(activity)
    /**
     * Holds the worker built by the most recent download that needed one; null until then.
     */
    private var worker: DownloadWorker<DownloadInfo>? = null
    fun onActivityResult(requestCode: Int) {
        installHelper.onActivityResult(requestCode)
    }

    /**
     * 取消下载
     */
    fun cancelDownload() {
        worker?.cancel()
    }

    /**
     * 下载，若文件已存在，并且MD5匹配，则直接安装
     * @param listener 返回进度
     */
    fun download(listener: (progress: Int) -> Unit) {
        // Nothing happens when there is no version info or no external cache directory.
        getApkInfo()?.let { apkInfo ->
            activity.externalCacheDir?.absolutePath?.let { rootDir ->
                val file = File(rootDir, FileUtils.getFileName(apkInfo.apkUrl))
                // A null apkMd5 never matches, so the cached file is deleted and downloaded again.
                if (file.exists() && apkInfo.apkMd5 != null && apkInfo.apkMd5 == EncryptUtils.getFileMD5Code(file)) {
                    listener.invoke(100)
                    installHelper.install(file)
                } else {
                    file.delete()
                    worker = EasyHttp.singleDownloadWorkerBuilder().setFileInfo(apkInfo.apkUrl!!, file.absolutePath)
                        .setListener(object : DownloadListener<DownloadInfo> { 
                            override fun onStateChange(info: DownloadInfo, t: Throwable?) {
                                when(info.state){
                                    TaskInfo.State.COMPLETED -> {
                                        if (apkInfo.apkMd5 != null && apkInfo.apkMd5 == EncryptUtils.getFileMD5Code(file)) {
                                            installHelper.install(file)
                                        } else {
                                            file.delete()
                                        }
                                    }
                                    TaskInfo.State.CANCEL, TaskInfo.State.ERROR -> {
                                        file.delete()
                                    }
                                    else -> {
                                        
                                    }
                                }
                            }

                            override fun onProgress(info: DownloadInfo) {
                                if (info.contentLength > 0) {
                                    // Integer percentage, e.g. 512 of 2048 bytes gives 25; skipped
                                    // while the total length is zero or less.
                                    listener.invoke((info.completionLength * 100 / info.contentLength).toInt())
                                }
                            }
                        })
                        .build()
                }
            }
        }
    }

    /**
     * 获取新版apk信息
     */
    fun getApkInfo(): VersionInfo? {
        return AppConfigHelper.newestApkInfo
    }

    /**
     * 查看服务器端是否有更新
     * @return 查看结果
     */
    fun hasNew(): Boolean {
        getApkInfo()?.let {
            // A missing versionCode counts as 0, so it never beats an installed version code of 0
            // or more; the URL must end with .apk, ignoring case.
            if (it.packageName == activity.packageName && (it.versionCode
                    ?: 0L) > AppInfoUtil.getVersionCode()
                && it.apkUrl != null && it.apkUrl!!.endsWith(".apk", true)
            ) {
                return true
            }
        }
        return false
    }
}
