/*
 * Wraps android.util.Log so that every level, with or without a Throwable, writes only while
 * enabled is true, under a configurable tag.
 */
package cn.wandersnail.ad.core

import android.util.Log

/**
 * 广告sdk日志记录器
 */
class AdLogger {
    /**
     * Off by default, so nothing is written until a caller sets this to true.
     */
    var enabled = false
    /**
     * Can be changed at any time; later calls use the new tag.
     */
    var tag = TAG

    companion object {
        private const val TAG = "AdDebug"
    }


    fun v(msg: String) {
        if (enabled) {
            Log.v(tag, msg)
        }
    }

    fun v(msg: String, tr: Throwable?) {
        if (enabled) {
            Log.v(tag, msg, tr)
        }
    }

    fun d(msg: String) {
        if (enabled) {
            Log.d(tag, msg)
        }
    }

    fun d(msg: String, tr: Throwable?) {
        if (enabled) {
            Log.d(tag, msg, tr)
        }
    }

    fun i(msg: String) {
        if (enabled) {
            Log.i(tag, msg)
        }
    }

    fun i(msg: String, tr: Throwable?) {
        if (enabled) {
            Log.i(tag, msg, tr)
        }
    }

    fun w(msg: String) {
        if (enabled) {
            Log.w(tag, msg)
        }
    }

    fun w(msg: String, tr: Throwable?) {
        if (enabled) {
            Log.w(tag, msg, tr)
        }
    }

    fun e(msg: String) {
        if (enabled) {
            Log.e(tag, msg)
        }
    }

    fun e(msg: String, tr: Throwable?) {
        if (enabled) {
            Log.e(tag, msg, tr)
        }
    }
}
