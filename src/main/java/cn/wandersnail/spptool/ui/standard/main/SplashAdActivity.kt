/*
 * Full-screen splash that hands its container to SplashAdHelper and finishes itself through the
 * helper's second callback. The first callback keeps the loaded SplashAd, so that pause, resume,
 * stop and destroy can be forwarded to it.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.os.Bundle
import android.view.KeyEvent
import cn.wandersnail.ad.core.SplashAd
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.SplashActivityBinding
import cn.wandersnail.spptool.model.SplashAdHelper
import cn.wandersnail.spptool.ui.BaseSimpleBindingActivity

class SplashAdActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {
    private var splashAd: SplashAd? = null
    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appName = AppInfoUtil.getAppName(this)
        SplashAdHelper.show(this, binding.container, UiUtils.getDisplayScreenHeight(), false, 4000, { bean ->
            splashAd = bean.ad
        }, {
            finish()
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the Home and Back keys so they cannot leave the splash; other keys go to the
        // default handling.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        splashAd?.onActivityPause()
    }

    override fun onResume() {
        super.onResume()
        splashAd?.onActivityResume()
    }

    override fun onStop() {
        super.onStop()
        splashAd?.onActivityStop()
    }

    override fun onDestroy() {
        // The ad is destroyed before the activity's own teardown runs.
        splashAd?.destroy()
        super.onDestroy()
    }

    override fun autoApplyTheme(): Boolean {
        return false
    }
}
