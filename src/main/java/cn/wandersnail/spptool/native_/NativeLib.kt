/*
 * Singleton exposing functions implemented in the native-lib library; its init block loads that
 * library on first access to the object, before any external call runs.
 */
package cn.wandersnail.spptool.native_

import android.content.Context

/**
 * 连接native-lib
 */
object NativeLib {
    
    init {
        System.loadLibrary("native-lib")
    }

    /**
     * 获取服务器端所需数据
     */
    external fun getClientInfo(): Array<String>

    /**
     * 获取发送日志邮箱所需数据
     * @return  邮箱密码
     */
    external fun getEmailPassword(): String
    
    /**
     * 初始化
     */
    external fun initialize(context: Context): Boolean

    external fun checkAppLegality()
}
