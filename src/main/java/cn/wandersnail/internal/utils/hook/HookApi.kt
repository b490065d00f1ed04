/*
 * Sets up SandHook in-process method hooking and registers hook classes for telephony, activity
 * manager, system settings and Wi-Fi info. init stops at once on Android 11 (R) and later.
 * Otherwise it sets SandHook's debug flag from the app's debug state and adjusts its SDK level,
 * then calls disableVMInline, tryDisableProfile and disableDex2oatInline before registering the
 * hook classes. A HookErrorException from registration is printed, not rethrown.
 */
package cn.wandersnail.internal.utils.hook

import android.app.Application
import android.os.Build

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.SystemUtils

import com.swift.sandhook.SandHook
import com.swift.sandhook.SandHookConfig
import com.swift.sandhook.wrapper.HookErrorException

object HookApi {
    /**
     * Any Throwable while reading PREVIEW_SDK_INT yields 0, which init treats as a non-preview
     * build.
     */
    private fun getPreviewSDKInt(): Int {
        return try {
            Build.VERSION.PREVIEW_SDK_INT
        } catch (e: Throwable) {
            0
        }
    }

    fun init(application: Application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Logger.d("HookApi", "当前版本不支持hook")
            return
        }
        SandHookConfig.DEBUG = SystemUtils.isRunInDebug(application)
        // An Android 10 device that reports a preview SDK above 0 makes SandHook treat the level
        // as R.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && getPreviewSDKInt() > 0) {
            SandHookConfig.SDK_INT = Build.VERSION_CODES.R
        }
        SandHook.disableVMInline()
        SandHook.tryDisableProfile(application.packageName)
        SandHook.disableDex2oatInline(false)
        // This reads SandHook's configured level, not Build.VERSION.SDK_INT, so the preview
        // override above also counts here.
        if (SandHookConfig.SDK_INT >= Build.VERSION_CODES.P) {
            SandHook.passApiCheck()
        }
        try {
            SandHook.addHookClass(
                TelephonyManagerHook::class.java,
                ActivityManagerHook::class.java,
                SystemSettingsHook::class.java,
                WifiInfoHook::class.java
            )
        } catch (e: HookErrorException) {
            e.printStackTrace()
        }
    }
}
