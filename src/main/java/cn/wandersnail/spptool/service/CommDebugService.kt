/*
 * Keeps communication running while the app is in the background by switching this service in and
 * out of the foreground. onCreate starts a once-per-second check of the application's foreground
 * flag. When the app moves to the background, the check posts a persistent low-importance
 * notification and calls startForeground. When the app returns, the check removes the notification
 * again. isForeground records the last state acted on, and onDestroy removes the notification and
 * stops the checking thread.
 */
package cn.wandersnail.spptool.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.ui.EmptyActivity

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class CommDebugService : Service() {
    companion object {
        /**
         * The same id is used on every show, so showing again reuses one notification slot.
         */
        private const val NOTIFICATION_ID = 63432
        private const val NOTIFICATION_CHANNEL_NAME = "通信调试"
    }

    private var notification: Notification? = null
    private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * A single thread runs the state check, so the checks never overlap; it is shut down in
     * onDestroy.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Starts true, so nothing is shown until the first check that finds the app in the background.
     */
    private var isForeground = true

    private fun showNotification() {
        val appId = packageName
        // Channels exist only from Android O. The package name serves as the channel id and is
        // passed to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(appId, NOTIFICATION_CHANNEL_NAME, importance)
            channel.canBypassDnd()
            channel.setBypassDnd(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.group
            notificationManager.createNotificationChannel(channel)
        }
        //获取一个Notification构造器
        val builder = NotificationCompat.Builder(this, appId)
        val nfIntent = Intent(this, EmptyActivity::class.java)
        builder.setContentTitle("正在进行通信调试")
                .setContentText("请勿关闭，否则可能导致数据传输终止") //设置通知内容
                .setSmallIcon(R.drawable.my_launcher_icon) //设置通知小图标
                .setAutoCancel(false)
                .setShowWhen(false)
        // Tapping the notification opens EmptyActivity. FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android versions.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)) //创建intent

        //创建通知
        notification = builder.build()
        // FLAG_NO_CLEAR stops the user from swiping the notification away while debugging runs.
        notification!!.flags = Notification.FLAG_NO_CLEAR
        //启动前台服务
        startForeground(NOTIFICATION_ID, notification)
    }


    override fun onBind(intent: Intent?): IBinder {
        return MyBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        scheduler.scheduleWithFixedDelay({
            // The check acts only on a change. For example, if the app goes to the background, one
            // tick shows the notification and sets isForeground to false, and later background
            // ticks do nothing.
            if (isForeground != MyApplication.instance.isOnForeground) {
                if (MyApplication.instance.isOnForeground) {
                    stopForeground(Service.STOP_FOREGROUND_REMOVE)
                } else {
                    showNotification()
                }
                isForeground = MyApplication.instance.isOnForeground
            }
        }, 1, 1, TimeUnit.SECONDS)

    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes any notification still shown if the service is destroyed while in the
        // background.
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        scheduler.shutdownNow()
    }

    /**
     * The binder carries the service instance, so a bound client can reach it directly.
     */
    class MyBinder(val service: CommDebugService) : Binder()
}
