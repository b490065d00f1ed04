/*
 * Loads a Kuaishou splash ad for the configured placement, adds its view to the container, and
 * reports the outcome through the base class's handleCallback and adStateListener. requestAd
 * resolves the placement ID and starts the SDK load. It also posts a 5000 ms timeout that only
 * onAdShowStart cancels. The activity pause and resume hooks share canJump with next(). A show
 * that ends while the activity is paused is therefore reported only after the activity resumes.
 */
package cn.wandersnail.ad.kuaishou

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.SplashAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd

class KSSplashAd(account: AdAccount, activity: Activity, container: ViewGroup, height: Int, logger: AdLogger) : SplashAd(account, activity, container, height, logger) {
    /**
     * Reports failure if no show has started within 5000 ms of the request. This happens, for
     * example, when the load manager is null or the activity was released before the ad loaded.
     */
    private val timeoutRunnable = Runnable {
        logger.d("KuaiShouSplashAd 加载超时")
        handleCallback(false)
    }
    /**
     * Has three states: null before the first resume, false while paused, and true once resumed or
     * once a show ended during a pause.
     */
    private var canJump: Boolean? = null

    /**
     * Finishes the splash unless the activity is paused. When paused, it only sets canJump to
     * true, and the next onActivityResume calls back here to finish. Trace: pause sets false,
     * onSkippedAd calls next and sets true, and resume sees true and calls next, which now reports
     * true.
     */
    private fun next() {
        if (canJump != false) {
            handleCallback(true)
        } else {
            canJump = true
        }
    }

    override fun onActivityPause() {
        canJump = false
    }

    override fun onActivityResume() {
        if (canJump == true) {
            next()
        }
        // This is set after the check, so a plain resume with no pending finish only re-arms
        // canJump.
        canJump = true
    }

    override fun requestAd() {
        if (weakActivity.get() == null) {
            handleCallback(false)
            return
        }
        val posId = try {
            // Prefers the code at index 1 and falls back to index 0. A missing code, a null or
            // non-numeric codeId, or a disabled code all throw and end in the catch below.
            val splashCode = (account.getSplashCode(1) ?: account.getSplashCode(0))!!
            splashCode.codeId!!.toLong().apply {
                if (splashCode.enabled != true) {
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            logger.e("KuaiShouSplashAd 广告位ID错误")
            adStateListener?.onLoadFail()
            handleCallback(false)
            return
        }
        // If getLoadManager returns null, nothing is requested and only the timeout ends the flow.
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(KsScene.Builder(posId).build(), object : KsLoadManager.SplashScreenAdListener {
            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouSplashAd onError: $code, $msg")
                adStateListener?.onLoadFail()
                handleCallback(false)
                // Only this error code records a display time, and it passes false.
                if (code == 40003) {
                    saveDisplayTime(false)
                }
            }

            override fun onRequestResult(adNumber: Int) {
                logger.d("KuaiShouSplashAd onRequestResult：$adNumber")
            }

            override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
                logger.d("KuaiShouSplashAd onSplashScreenAdLoad")
                if (splashScreenAd == null) {
                    logger.d("KuaiShouSplashAd 没有广告数据")
                    adStateListener?.onLoadFail()
                    handleCallback(false)
                } else {
                    // If the activity has been released, no view is built and nothing is reported
                    // here, so the pending timeout later reports failure.
                    val activity = weakActivity.get() ?: return
                    val view = splashScreenAd.getView(activity, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                        override fun onAdClicked() {
                            logger.d("KuaiShouSplashAd onAdClicked")
                            adStateListener?.onClicked()
                        }

                        override fun onAdShowEnd() {
                            logger.d("KuaiShouSplashAd onAdShowEnd")
                            next()
                            adStateListener?.onDismiss()
                        }

                        override fun onAdShowError(code: Int, extra: String?) {
                            logger.e("KuaiShouSplashAd onAdShowError：$code，$extra")
                            handleCallback(true)
                        }

                        override fun onAdShowStart() {
                            logger.d("KuaiShouSplashAd onAdShowStart：ECPM = ${splashScreenAd.ecpm}")
                            handler.removeCallbacks(timeoutRunnable)
                            saveDisplayTime(true)
                            adStateListener?.onShow()
                        }

                        override fun onDownloadTipsDialogCancel() {
                            logger.d("KuaiShouSplashAd onDownloadTipsDialogCancel")
                        }

                        override fun onDownloadTipsDialogDismiss() {
                            logger.d("KuaiShouSplashAd onDownloadTipsDialogDismiss")
                        }

                        override fun onDownloadTipsDialogShow() {
                            logger.d("KuaiShouSplashAd onDownloadTipsDialogShow")
                        }

                        override fun onSkippedAd() {
                            logger.d("KuaiShouSplashAd onSkippedAd")
                            next()
                            adStateListener?.onDismiss()
                        }

                    })
                    container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    adStateListener?.onLoad()
                }
            }
        })
        handler.postDelayed(timeoutRunnable, 5000)
    }

    override fun destroy() {
    }
}
