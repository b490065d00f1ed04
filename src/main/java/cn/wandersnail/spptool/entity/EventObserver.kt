/*
 * LiveData observer that passes each event's content to the callback at most once, skipping null
 * events, already handled ones and null content.
 */
package cn.wandersnail.spptool.entity

import androidx.lifecycle.Observer

/**
 * 只会消费一次事件的订阅者。可用于Activity或者Fragment的生命周期方法中消费通过ViewModel传过来的事件。
 */
class EventObserver<T>(
    /**
     * 在有未被消费的事件内容的回调
     */
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>?> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
