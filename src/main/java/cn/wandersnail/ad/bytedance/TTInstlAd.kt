/*
 * Shows an interstitial ad through the ByteDance ad SDK, either as a full-screen video or as an
 * express (template) interstitial, depending on which configured codes are present and enabled.
 * doShow builds one AdSlot and passes it to loadFullScreenVideoAd or loadInteractionExpressAd. The
 * matching inner listener then gets the load result, shows the ad at once and forwards show, click
 * and dismiss events to adStateListener. The activity is held only weakly, so every callback
 * re-reads weakActivity, and some callbacks clear it after a click, skip or close. Only the
 * express path keeps an ad in mTTAd, and destroy releases that ad.
 */
package cn.wandersnail.ad.bytedance

import android.app.Activity
import android.view.View
import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.InstlAd
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class TTInstlAd(account: AdAccount, activity: Activity, logger: AdLogger) : InstlAd(account, activity, logger) {
    /**
     * Created once per instance from the constructor's activity, and used by both load paths.
     */
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    /**
     * Set when an express interstitial arrives and cleared once it is shown or destroyed; the
     * full-screen path never uses it.
     */
    private var mTTAd: TTNativeExpressAd? = null

    override fun doShow(isVertical: Boolean) {
        // If the activity has already been collected, nothing is loaded and no failure is
        // reported.
        val activity = weakActivity.get() ?: return
        val dm = activity.resources.displayMetrics
        // Converts 84% of the screen width from pixels to dp. For example, 1080 px at density 3
        // gives 1080*0.84/3+0.5 = 302.9 dp, and the height set below is 1.5 times that, about
        // 454.35 dp.
        val expressWidth = dm.widthPixels * 0.84f / dm.density + 0.5f
        val builder = AdSlot.Builder()
            .setSupportDeepLink(true)
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(expressWidth, 3 * expressWidth / 2)
        // Codes are looked up by index 2, 1 and 0. A code counts as usable only when its codeId is
        // non-null and non-empty and its enabled flag is true.
        val fullScreenDialogCode = account.getInstlCode(2)
        val fullScreenDialogCodeId = fullScreenDialogCode?.codeId
        val fullScreenCode = account.getInstlCode(1)
        val fullScreenCodeId = fullScreenCode?.codeId
        val dialogCode = account.getInstlCode(0)
        val dialogCodeId = dialogCode?.codeId
        // The full-screen video path is taken when the plain full-screen code is usable, or when
        // fullScreen is set and the full-screen dialog code is usable. The dialog path is only a
        // fallback.
        if ((fullScreen && fullScreenDialogCodeId != null && fullScreenDialogCodeId.isNotEmpty() && fullScreenDialogCode?.enabled == true)
            || ((fullScreenCodeId != null && fullScreenCodeId.isNotEmpty() && fullScreenCode?.enabled == true))) {
            // Inside the full-screen path, the full-screen dialog code wins, but only while
            // fullScreen is true. Otherwise the outer test has already proved the plain
            // full-screen code usable, so that code is set.
            if (fullScreen && fullScreenDialogCodeId != null && fullScreenDialogCodeId.isNotEmpty() && fullScreenDialogCode?.enabled == true) {
                builder.setCodeId(fullScreenDialogCodeId)
                logger.d("ByteDanceInstlAd 加载广告位：$fullScreenDialogCodeId")
            } else {
                builder.setCodeId(fullScreenCodeId)
                logger.d("ByteDanceInstlAd 加载广告位：$fullScreenCodeId")
            }
            // 1: vertical, 2: horizontal
            builder.setOrientation(if (isVertical) 1 else 2)
            // Each load gets a new FullScreenAdListener, so its cached ad reference never carries
            // over from an earlier load.
            mTTAdNative.loadFullScreenVideoAd(builder.build(), FullScreenAdListener())
        } else if (dialogCodeId != null && dialogCodeId.isNotEmpty() && dialogCode?.enabled == true) {
            // Clearing the flag records that this show fell back to the express dialog.
            fullScreen = false
            builder.setCodeId(dialogCodeId).setAdCount(1)
            logger.d("ByteDanceInstlAd 加载广告位：$dialogCodeId")
            // Only this path starts the load timeout before the request; the listeners cancel it
            // once an ad arrives.
            startLoadTimeoutRunnable()
            mTTAdNative.loadInteractionExpressAd(builder.build(), DialogAdListener())
        } else {
            // No usable code exists in either group, so failure is reported at once and no SDK
            // request is made.
            onLoadFail()
            logger.e("ByteDanceInstlAd 没有合适的广告位ID")
        }
    }

    /**
     * Releases only the pending express ad; a full-screen video ad is not kept after it is shown.
     */
    override fun destroy() {
        mTTAd?.destroy()
        mTTAd = null
    }

    override fun onActivityStop() {

    }

    override fun onActivityResume() {
        
    }

    /**
     * Receives the load, render, interaction and dislike callbacks of the express interstitial for
     * one doShow call.
     */
    private inner class DialogAdListener : TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener,
        TTAdDislike.DislikeInteractionCallback {
        override fun onError(code: Int, message: String?) {
            logger.e("ByteDanceInstlAd onError: $code, $message")
            // For this error code, ErrorHandler decides. When it returns true, a display time
            // 1800000 ms (30 minutes) ahead is saved. onLoadFail runs in either case.
            if (code == 20001) {
                if (ErrorHandler.handle20001(this@TTInstlAd)) {
                    saveDisplayTime(true, System.currentTimeMillis() + 1800000)
                }
            }
            onLoadFail()
        }

        override fun onCancel() {
            logger.d("ByteDanceInstlAd onCancel")
        }

        /**
         * Shows the ad as soon as rendering finishes, then drops the reference, so a later destroy
         * has nothing to release.
         */
        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            logger.d("ByteDanceInstlAd onRenderSuccess")
            val activity = weakActivity.get()
            mTTAd?.showInteractionExpressAd(activity)
            mTTAd = null
        }

        override fun onAdClicked(view: View?, type: Int) {
            // Clearing the weak reference after a click means any later callback that needs the
            // activity gets null.
            weakActivity.clear()
            adStateListener?.onClicked()
        }

        /**
         * Only the first ad of the batch is kept; doShow asks for one with setAdCount(1).
         * Rendering starts here, and showing waits for onRenderSuccess.
         */
        override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd?>?) {
            logger.d("ByteDanceInstlAd onNativeExpressAdLoad, size: ${ads?.size}")
            cancelLoadTimeoutRunnable()
            // 每次下发了多条广告，目前选择的是第一条
            val activity = weakActivity.get()
            if (ads.isNullOrEmpty()) {
                return
            }
            mTTAd = ads[0]
            mTTAd!!.setExpressInteractionListener(this)
            mTTAd!!.setDislikeCallback(activity, this)
            mTTAd!!.render()
        }

        /**
         * Records the display time with the current time before notifying the show.
         */
        override fun onAdShow(view: View?, type: Int) {
            logger.d("ByteDanceInstlAd onAdShow")
            saveDisplayTime(true)
            adStateListener?.onShow()
            cancelLoadTimeoutRunnable()
        }

        /**
         * A render failure is reported as a load failure, so callers see a single failure signal
         * for both stages.
         */
        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            logger.e("ByteDanceInstlAd onError: $msg, $code")
            onLoadFail()
        }

        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            logger.d("ByteDanceInstlAd onSelected, position = $position, value = $value")
        }

        override fun onShow() {
            logger.d("ByteDanceInstlAd onShow")
        }

        override fun onAdDismiss() {
            adStateListener?.onDismiss()
        }
    }

    /**
     * Handles one full-screen video request. The ad is shown from onFullScreenVideoCached rather
     * than on load, so playback starts only after the video is cached.
     */
    private inner class FullScreenAdListener : TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        var mttFullVideoAd: TTFullScreenVideoAd? = null

        /**
         * On load, the timeout is only cancelled; the ad passed in here is not stored.
         */
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            logger.d("ByteDanceInstlAd onFullScreenVideoAdLoad")
            cancelLoadTimeoutRunnable()
        }

        /**
         * This no-argument overload only logs; the overload that takes the ad does the showing.
         */
        override fun onFullScreenVideoCached() {
            logger.d("ByteDanceInstlAd onFullScreenVideoCached")
        }

        /**
         * Shows the ad immediately on the current activity with the GAME_GIFT_BONUS scene, then
         * clears the field. The listener keeps no reference after showFullScreenVideoAd is called.
         */
        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
            logger.d("ByteDanceInstlAd onFullScreenVideoCached")
            cancelLoadTimeoutRunnable()
            val activity = weakActivity.get()
            adStateListener?.onLoad()
            this.mttFullVideoAd = ad
            this.mttFullVideoAd?.setFullScreenVideoAdInteractionListener(this)
            mttFullVideoAd?.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
            this.mttFullVideoAd = null
        }

        override fun onAdShow() {
            logger.d("ByteDanceInstlAd onAdShow")
            saveDisplayTime(true)
            adStateListener?.onShow()
        }

        override fun onError(code: Int, message: String?) {
            logger.e("ByteDanceInstlAd onError: $code, $message")
            // Same handling as the dialog listener: a display time 30 minutes ahead is saved when
            // ErrorHandler returns true, and failure is reported in every case.
            if (code == 20001) {
                if (ErrorHandler.handle20001(this@TTInstlAd)) {
                    saveDisplayTime(true, System.currentTimeMillis() + 1800000)
                }
            }
            onLoadFail()
        }

        override fun onAdVideoBarClick() {
            logger.d("ByteDanceInstlAd onAdVideoBarClick")
            adStateListener?.onClicked()
        }

        override fun onVideoComplete() {
            logger.d("ByteDanceInstlAd onVideoComplete")
        }

        /**
         * Skipping drops the activity reference but does not report a dismiss; onAdClose does
         * that.
         */
        override fun onSkippedVideo() {
            logger.d("ByteDanceInstlAd onSkippedVideo")
            weakActivity.clear()
        }

        /**
         * Closing both clears the activity reference and notifies the dismiss.
         */
        override fun onAdClose() {
            logger.d("ByteDanceInstlAd onAdClose")
            weakActivity.clear()
            adStateListener?.onDismiss()
        }
    }
}
