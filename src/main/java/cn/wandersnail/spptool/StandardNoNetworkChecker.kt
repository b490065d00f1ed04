/*
 * Polls network reachability on a 10-second timer while the app is in the foreground and exposes
 * the result as isNetworkAvailable. One successful check resets the failure count, sets the flag
 * true and dismisses the app's no-network dialog. Three failed checks in a row set the flag false.
 * checkImmediately runs a single check that can only restore availability, never clear it.
 */
package cn.wandersnail.spptool

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.spptool.util.Utils

class StandardNoNetworkChecker {
    private var noNetworkCount = 0
    private val timer = object : AbstractTimer(true) {
        override fun onTick() {
            // While the is_current_lite flag is set, checks are skipped and the failure streak
            // resets to 0.
            if (MyApplication.mmkv.decodeBool("is_current_lite")) {
                noNetworkCount = 0
            } else if (MyApplication.instance.isOnForeground) {
                Utils.checkNetwork {
                    if (it) {
                        noNetworkCount = 0
                        isNetworkAvailable = true
                        MyApplication.instance.noNetDialog?.dismiss()
                    } else {
                        noNetworkCount++
                    }
                    // The first tick fires at 0 ms, so with checks 10 s apart the flag turns false
                    // on the third failure in a row, about 20 s after the first. The count then
                    // restarts at 0.
                    if (noNetworkCount >= 3) {
                        noNetworkCount = 0
                        isNetworkAvailable = false
                    }
                }
            }
        }
    }
    var isNetworkAvailable = true
        private set

    fun checkImmediately() {
        Utils.checkNetwork { 
            if (it) {
                noNetworkCount = 0
                isNetworkAvailable = true
                MyApplication.instance.noNetDialog?.dismiss()
            }
        }
    }
    
    fun start() {
        timer.start(0, 10000L)
    }

    fun stop() {
        timer.stop()
    }
}
