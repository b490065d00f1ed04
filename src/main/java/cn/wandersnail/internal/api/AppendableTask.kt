/*
 * Debounces appended values on the main looper: each append keeps the newest value and restarts
 * the delay, and the callback fires once with it.
 */
package cn.wandersnail.internal.api

import android.os.Handler
import android.os.Looper

/**
 * [timeout]毫秒内添加一次新数据，则移除先前的runnable并再次延时
 * @param timeout 延时
 * @param callback 运行代码
 */
class AppendableTask<T>(private val timeout: Long, private val callback: (T) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var data:T? = null
    private var dataAppended = false

    private val runnable = Runnable {
        callback.invoke(data!!)
        // Once set, append ignores all later data, so the task never fires again.
        dataAppended = true
    }

    @Synchronized
    fun append(data: T) {
        if (!dataAppended) {
            this.data = data
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, timeout)
        }
    }
}
