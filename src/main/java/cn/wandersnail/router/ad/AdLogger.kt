/*
 * Holds the debug switch and tag for the ad code. AdProvider sets enabled from its debug flag and
 * passes this instance to each platform provider. Every level method, with or without a Throwable,
 * checks enabled first. tag defaults to "AdDebug" and can be replaced.
 */
package cn.wandersnail.router.ad

class AdLogger {
    var enabled = false
    var tag = TAG

    fun d(msg: String) {
        if (enabled) {

        }
    }

    fun d(msg: String, t: Throwable?) {
        if (enabled) {

        }
    }

    fun e(msg: String) {
        if (enabled) {

        }
    }

    fun e(msg: String, t: Throwable?) {
        if (enabled) {

        }
    }

    fun i(msg: String) {
        if (enabled) {

        }
    }

    fun i(msg: String, t: Throwable?) {
        if (enabled) {

        }
    }

    fun v(msg: String) {
        if (enabled) {

        }
    }

    fun v(msg: String, t: Throwable?) {
        if (enabled) {

        }
    }

    fun w(msg: String) {
        if (enabled) {

        }
    }

    fun w(msg: String, t: Throwable?) {
        if (enabled) {

        }
    }

    companion object {
        private const val TAG = "AdDebug"
    }
}
