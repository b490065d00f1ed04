/*
 * Finishes in onCreate without setting any content, so the activity is gone as soon as it starts.
 */
package cn.wandersnail.spptool.ui

import android.app.Activity
import android.os.Bundle

/**
 * 通知栏点击后打开，不显示内容，直接关闭，使应用回到前台
 */
class EmptyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
