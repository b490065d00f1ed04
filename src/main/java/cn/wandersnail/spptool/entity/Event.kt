/*
 * Wraps a value so getContentIfNotHandled hands it out only once and returns null afterwards,
 * while peekContent always returns it.
 */
package cn.wandersnail.spptool.entity

/**
 * 用在LiveData事件订阅中，事件只会被消费一次，被消费后，再次订阅事件时，将不会收到回调。有变化后会再次收到事件。
 */
open class Event<out T>(
    /**
     * 订阅的内容
     */
    private val content: T
) {
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * 返回内容，若没被消费，会返回内容，并修改状态为已被消费，下次订阅不返回
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set before returning, so every later call, from any observer, gets null.
            hasBeenHandled = true
            content
        }
    }

    /**
     * 总是能返回内容
     */
    fun peekContent(): T = content
}
