/*
 * Loads a batch of Tencent GDT native express ad views and lets the caller attach them one at a
 * time. load clears the previous batch, builds a NativeExpressAD for native code 0 and requests
 * count ads under the load timeout. onADLoaded wraps the returned views in AD objects kept in
 * adList and hands them to the listener. show then attaches a chosen view and renders it, and a
 * successful render records the display and reports it as shown.
 */
package cn.wandersnail.ad.tencent

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import cn.wandersnail.ad.core.AdAccount
import cn.wandersnail.ad.core.AdLogger
import cn.wandersnail.ad.core.NativeAd

import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class GDTNativeAd(account: AdAccount, activity: Activity, width: Int, logger: AdLogger) :
    NativeAd(account, activity, width, logger), NativeExpressAD.NativeExpressADListener {
    /**
     * Holds only the latest batch; load and onADLoaded both empty it through destroy before it is
     * refilled.
     */
    private val adList = ArrayList<AD>()

    override fun onADClicked(ad: NativeExpressADView?) {
        logger.d("TencentNativeAd onADClicked")
        ad?.run { listener?.onClicked(this) }
        adStateListener?.onClicked()
    }

    override fun onADLeftApplication(ad: NativeExpressADView?) {
        logger.d("TencentNativeAd onADLeftApplication")
    }

    override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
        logger.d("TencentNativeAd onADLoaded, size: ${list?.size}")
        // A null or empty list counts as a load failure.
        if (!list.isNullOrEmpty()) {
            cancelLoadTimeoutRunnable()
            destroy()
            list.forEach {
                adList.add(AD(it))
            }
            // The listener gets the whole list first, then one onCached call for each view in the
            // same order.
            listener?.onLoad(adList)
            adStateListener?.onLoad()
            adList.forEach {
                listener?.onCached(it.view)
            }
        } else {
            onLoadFail()
        }
    }

    override fun onADClosed(ad: NativeExpressADView?) {
        logger.d("TencentNativeAd onADClosed")
        ad?.run { listener?.onClosed(this) }
        adStateListener?.onDismiss()
    }

    override fun onADExposure(ad: NativeExpressADView?) {
        logger.d("TencentNativeAd onADExposure")
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentNativeAd onNoAD: ${ErrorUtil.getDetailErrMsg(error)}")
        onLoadFail()
        if (ErrorUtil.isNoTryError(error?.errorMsg)) {
            saveDisplayTime(false)
            logger.e("TencentNativeAd 不能重试的错误，当作已显示")
        }
    }

    /**
     * A render failure only logs: neither listener is told, and no display time is saved.
     */
    override fun onRenderFail(ad: NativeExpressADView?) {
        logger.d("TencentNativeAd onRenderFail")
    }

    override fun onRenderSuccess(ad: NativeExpressADView?) {
        logger.d("TencentNativeAd onRenderSuccess")
        // The display time is saved when a view renders, which show triggers, not when the batch
        // loads.
        saveDisplayTime(true)
        ad?.run { listener?.onShow(this) }
        adStateListener?.onShow()
    }

    override fun destroy() {
        // Each view is removed from whatever parent show attached it to before its SDK object is
        // destroyed.
        adList.forEach {
            (it.view.parent as? ViewGroup)?.removeView(it.view)
            it.adView.destroy()
        }
        adList.clear()
    }

    override fun load(count: Int) {
        // destroy runs before the activity check, so the old batch is cleared even when the
        // activity is gone.
        destroy()
        val c = weakActivity.get() ?: return
        val code = account.getNativeCode(0)
        val codeId = code?.codeId
        if (code != null && !codeId.isNullOrEmpty() && code.enabled == true) {
            val ad = NativeExpressAD(c, ADSize(-1, -2), codeId, this)
            ad.setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true)
                    .build()
            )
            startLoadTimeoutRunnable()
            ad.loadAD(count)
        } else {
            onLoadFail()
            logger.e("TencentNativeAd 没有可用广告位")
        }
    }

    override fun show(container: ViewGroup, adView: View) {
        // Only views from the current batch are shown. A view not in adList is ignored, and one
        // that already has a parent is not added or rendered again.
        adList.find { it.adView == adView }?.run {
            logger.d("TencentNativeAd eCPMLevel = ${this.adView.ecpmLevel}，ECPM = ${this.adView.ecpm}")
            if (this.adView.parent == null) {
                try {
                    container.addView(adView)
                    this.adView.render()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Wraps a NativeExpressADView so that view is the same object, which lets show match the
     * caller's view back to its adList entry.
     */
    private class AD(val adView: NativeExpressADView) : NativeAd.Ad {
        override val view: View
            get() = adView
    }
}
