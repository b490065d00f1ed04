/*
 * Shows a Huawei HMS splash ad inside the given container. requestAd picks a code id, checks the
 * error limit, attaches a SplashView with display and load listeners, and posts a 5-second timeout
 * that reports failure unless onAdShowed cancels it first. The activity lifecycle hooks forward
 * pause, resume and destroy to the view. hasPaused controls when a dismissal or a return from the
 * background reports success through handleCallback(true).
 */
package cn.wandersnail.ad.huawei

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.ViewGroup

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.SplashAd

import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashAdDisplayListener
import com.huawei.hms.ads.splash.SplashView

internal class HMSSplashAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    height: Int,
    logger: AdLogger,
    private val debugMode: Boolean
) : SplashAd(account, activity, container, height, logger) {
    /**
     * Created in requestAd, so the lifecycle hooks do nothing before a request.
     */
    private var splashView: SplashView? = null
    /**
     * When true, next() does nothing; next() and onActivityStop set it, and only onActivityRestart
     * clears it.
     */
    private var hasPaused: Boolean = false
    /**
     * Fires only if no ad was shown within the delay posted at the end of requestAd.
     */
    private val timeoutRunnable = Runnable {
        logger.d("HMSSplashAd 加载超时")
        handleCallback(false)
    }

    /**
     * Debug mode always gets the fixed test id; otherwise the first splash code is used only if
     * its id is non-empty and enabled is true.
     */
    private fun getCodeId(): String? {
        if (debugMode) {
            return "testd7c5cewoj6"
        }
        val code = account.getSplashCode(0)
        if (code?.codeId?.isNotEmpty() == true && code.enabled == true) {
            return code.codeId
        }
        return null
    }

    /**
     * Turns the current configuration into the orientation constant passed to load.
     */
    private fun getScreenOrientation(activity: Activity): Int {
        //获取Activity显示方向
        return if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            //竖屏
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun destroy() {
        splashView?.destroyView()
    }

    override fun onActivityPause() {
        splashView?.pauseView()
    }

    /**
     * Reports success at most once until hasPaused is cleared again.
     */
    private fun next() {
        if (!hasPaused) {
            hasPaused = true
            handleCallback(true)
        }
    }

    /**
     * A dismissal that happened while stopped was ignored, so the callback is delivered here.
     */
    override fun onActivityRestart() {
        hasPaused = false
        next()
    }

    override fun onActivityResume() {
        splashView?.resumeView()
    }

    /**
     * Blocks onAdDismissed from proceeding while the activity is in the background.
     */
    override fun onActivityStop() {
        hasPaused = true
    }

    override fun requestAd() {
        // The activity is held weakly; if it is gone, this fails without notifying
        // adStateListener.
        val activity = weakActivity.get()
        if (activity == null) {
            handleCallback(false)
            return
        }
        var codeId: String? = getCodeId()
        if (codeId == null) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            logger.e("HMSSplashAd 没有可用广告位")
            return
        }
        //判断是否在错误限制时间内
        if (ErrorHandler.isErrLimited(this)) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            logger.e("HMSRewardVideoAd 请求失败错误还在时效中")
            return
        }

        //创建开屏广告视图
        splashView = SplashView(activity)
        splashView!!.setAdDisplayListener(object : SplashAdDisplayListener() {
            /**
             * 广告点击时触发
             */
            override fun onAdClick() {
                logger.d("HMSSplashAd onAdClick")
                adStateListener?.onClicked()
            }

            /**
             * 广告显示时触发该接口
             */
            override fun onAdShowed() {
                logger.d("HMSSplashAd onAdShowed")
                // Cancels the timeout so it cannot report failure after the ad is shown.
                handler.removeCallbacks(timeoutRunnable)
                saveDisplayTime(true)
                adStateListener?.onShow()
            }
        })
        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Keeps the current orientation fixed while the splash runs.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        //设置音频焦点类型
        splashView!!.setAudioFocusType(1)
        val adParam = AdParam.Builder().build()


        //加载开屏广告
        splashView!!.load(codeId, getScreenOrientation(activity), adParam, object : SplashView.SplashAdLoadListener() {
            /**
             * 广告关闭时调用
             */
            override fun onAdDismissed() {
                logger.d("HMSSplashAd onAdDismissed")
                next()
            }

            /**
             * 广告加载失败时返回错误码
             */
            override fun onAdFailedToLoad(error: Int) {
                logger.e("HMSSplashAd onAdFailedToLoad: $error")
                // Records the code so later isErrLimited checks can take it into account.
                ErrorHandler.onError(this@HMSSplashAd, error)
                handleCallback(false)
                adStateListener?.onLoadFail()
            }

            /**
             * 广告加载成功时调用
             */
            override fun onAdLoaded() {
                logger.d("HMSSplashAd onAdLoaded")
                adStateListener?.onLoad()
            }
        })
        // Starts the 5000 ms window only after the load has been issued.
        handler.postDelayed(timeoutRunnable, 5000)
    }

}
