/*
 * Hosts the app's main screen: three tab fragments stacked in one container, a full-width left
 * drawer holding MineFragment, and the ad flow around them. loadAd decides ahead of time which ad
 * to show next and sets waiting flags, and showAd consumes those flags on each onResume for
 * non-VIP users. The canFinish flag ties the ad flow to onBackPressed: it is cleared while an ad
 * is about to appear and restored by ad callbacks or delayed posts, so back presses during that
 * window are ignored. Unless the activity is being recreated, destroying it tears down BTManager
 * and ends the process.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.commons.util.DataCleaner
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.MainActivityBinding
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.BaseFragment
import cn.wandersnail.spptool.ui.WebViewActivity
import cn.wandersnail.spptool.ui.common.dialog.AdExplanationDialog
import cn.wandersnail.spptool.ui.common.dialog.HighRecommendAppDialog
import cn.wandersnail.spptool.ui.common.dialog.LoadingDialog
import cn.wandersnail.spptool.ui.common.dialog.RecommendAppDialog
import cn.wandersnail.spptool.ui.common.others.SplashActivity
import cn.wandersnail.spptool.ui.standard.mine.MineFragment
import cn.wandersnail.spptool.ui.standard.server.ServerModeFragment
import cn.wandersnail.spptool.ui.standard.settings.SettingsFragment
import cn.wandersnail.spptool.util.Utils
import java.util.Random
import kotlin.system.exitProcess
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>() {
    /**
     * Created lazily so the dialog is only built on first show or dismiss; it covers the screen
     * while a preloaded full-screen video ad is being shown.
     */
    private val loadDialog by lazy {
        LoadDialog(this)
    }
    private val mineFragment = MineFragment()
    /**
     * Kept so the launch ad can be destroyed again in onDestroy or before a new one is requested.
     */
    private var interstitialAd: IAd? = null
    private var fullVideoAd: IAd? = null
    /**
     * Set while a full-screen video ad request is in flight so loadAd won't start a second one;
     * cleared on render success or load failure.
     */
    private var loadingFullVideoAd = false
    /**
     * When false, onBackPressed does nothing at all, so the user can't leave while an ad is
     * starting; each path that clears it also restores it by a callback or a timed post.
     */
    private var canFinish = true
    private var waitingShowSplashAd = false
    private var waitingShowFullVideoAd = false
    private var frags: Array<BaseFragment?>? = null
    /**
     * Set just before recreate() so onDestroy skips the BTManager teardown and exitProcess; the
     * new instance resets it in onCreate.
     */
    private var isRecreate = false
    private var switchToLite = false

    init {
        // Runs when the activity object is constructed, so the native library is loaded before any
        // lifecycle method.
        System.loadLibrary("app-native")
    }

    //region Init
    private fun initTabFragment(savedInstanceState: Bundle?) {
        // After a restore the fragment manager already holds the fragments, so they are looked up
        // by the same tags used when adding them; creating new ones would stack duplicates in the
        // container.
        var devicesFrag: ActiveDevicesFragment
        var setttingsFrag: SettingsFragment
        var serverModeFrag: ServerModeFragment

        if (savedInstanceState == null) {
            devicesFrag = ActiveDevicesFragment()
            setttingsFrag = SettingsFragment()
            serverModeFrag = ServerModeFragment()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, devicesFrag, "ActiveDevices")
                add(R.id.container, setttingsFrag, "Settings")
                add(R.id.container, serverModeFrag, "ServerMode")
            }.commit()
        } else {
            devicesFrag = supportFragmentManager.findFragmentByTag("ActiveDevices") as ActiveDevicesFragment
            setttingsFrag = supportFragmentManager.findFragmentByTag("Settings") as SettingsFragment
            serverModeFrag = supportFragmentManager.findFragmentByTag("ServerMode") as ServerModeFragment
        }
        // Array order is the tab index: 0 devices, 1 server mode, 2 settings. It differs from the
        // order of the add calls, and showFrag and onTabCheck both depend on this order.
        frags = arrayOf(devicesFrag, serverModeFrag, setttingsFrag)
    }

    /**
     * Called whenever viewModel.checkedIndex changes. Each of the three tabs gets its filled icon
     * and the primary color only when it is the selected one. Any other index, such as 3, greys
     * out every tab.
     */
    private fun onTabCheck(index: Int) {
        val colorPrimary = Utils.getColorByAttrId(this, R.attr.colorPrimary)
        val commonColor = ContextCompat.getColor(this, R.color.midDarkGray)
        var color: Int
        if (index == 0) {
            binding.tabIcon0.setImageResource(R.drawable.ic_tab_bluetooth_fill)
            color = colorPrimary
        } else {
            binding.tabIcon0.setImageResource(R.drawable.ic_tab_bluetooth)
            color = commonColor
        }
        binding.tabIcon0.setColorFilter(color)
        binding.tabText0.setTextColor(color)

        if (index == 2) {
            binding.tabIcon2.setImageResource(R.drawable.ic_tab_settings_fill)
            color = colorPrimary
        } else {
            binding.tabIcon2.setImageResource(R.drawable.ic_tab_settings)
            color = commonColor
        }
        binding.tabIcon2.setColorFilter(color)
        binding.tabText2.setTextColor(color)

        if (index == 1) {
            binding.tabIcon1.setImageResource(R.drawable.ic_tab_server_mode_fill)
            color = colorPrimary
        } else {
            binding.tabIcon1.setImageResource(R.drawable.ic_tab_server_mode)
            color = commonColor
        }
        binding.tabIcon1.setColorFilter(color)
        binding.tabText1.setTextColor(color)
        //显示页面
        showFrag(index)
    }

    override fun getLayoutId() = R.layout.main_activity

    override fun getViewModelClass() = MainViewModel::class.java

    /**
     * Only picks and preloads the next ad; nothing is shown until showAd runs. It returns early
     * when a preloaded video ad is already ready.
     */
    fun loadAd() {
        if (MyApplication.instance.canShowAd()) {
            if (fullVideoAd != null && fullVideoAd!!.isReady()) {
                return
            }
            val rand = Random().nextBoolean()
            val mmkv = MyApplication.getMMKV()
            val splashAdShowingMillis = mmkv.decodeLong("main_splash_ad_showing_millis")
            //弹全屏开屏广告
            if (System.currentTimeMillis() - splashAdShowingMillis > 10 * 60 * 1000 && rand) {
                waitingShowSplashAd = true
                waitingShowFullVideoAd = false
                return
            }
            //弹插屏广告
            val instAdShowingMillis = mmkv.decodeLong("main_inst_ad_showing_millis")
            if (System.currentTimeMillis() - instAdShowingMillis > 10 * 60 * 1000 && !loadingFullVideoAd) {
                waitingShowSplashAd = false
                loadingFullVideoAd = true
                waitingShowFullVideoAd = true
                // The previous ad is released before a new request so the new ad isn't mixed up
                // with the old one.
                fullVideoAd?.destroy()
                fullVideoAd = null
                AdHelper.showFullVideo(this, FullVideoAdOption().apply {
                    isVertical = true
                    loadingMask = LoadingDialog(this@MainActivity)
                    // Load only: the SDK fetches and renders the ad without showing it, and showAd
                    // calls show() later.
                    isLoadOnly = true
                    listener = object : SimpleAdListener() {
                        override fun onShow(ad: IAd) {
                            canFinish = true
                            loadDialog.dismiss()
                            mmkv.encode("main_inst_ad_showing_millis", System.currentTimeMillis())
                        }

                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canFinish = true
                            fullVideoAd = null
                        }

                        // The ad object arrives here before it is ready, which is why showAd polls
                        // isReady.
                        override fun onCreate(ad: IAd) {
                            fullVideoAd = ad
                        }

                        // A failure clears every flag, so the next loadAd call may try again right
                        // away.
                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canFinish = true
                            fullVideoAd = null
                            waitingShowFullVideoAd = false
                            loadingFullVideoAd = false
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingFullVideoAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                        }
                    }
                })
            }
        }
    }

    /**
     * A splash ad runs in SplashActivity with show_ad_only set. canFinish is cleared for one
     * second, so a back press arriving while that activity starts is swallowed.
     */
    private fun showAd() {
        if (waitingShowSplashAd) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.putExtra("show_ad_only", true)
            Utils.startActivity(this, intent)
            canFinish = false
            binding.layoutBottom.postDelayed({
                canFinish = true
            }, 1000L)
            waitingShowSplashAd = false
        } else {
            val ad = fullVideoAd
            if (waitingShowFullVideoAd && ad != null) {
                waitingShowFullVideoAd = false
                canFinish = false
                loadDialog.show()
                // If the ad isn't ready yet, a background task polls isReady every 50 ms for up to
                // 3000 ms and shows the ad on the UI thread only if it became ready.
                if (ad.isReady) {
                    ad.show()
                } else {
                    MyApplication.instance.executor.execute {
                        var startTime = System.currentTimeMillis()
                        while (System.currentTimeMillis() - startTime < 3000 && !ad.isReady) {
                            Thread.sleep(50)
                        }
                        runOnUiThread {
                            if (ad.isReady) {
                                ad.show()
                            }
                        }
                    }
                }
                // Whether or not the ad appeared, back navigation and the loading dialog are
                // released after 3 seconds, matching the polling limit.
                binding.layoutBottom.postDelayed({
                    canFinish = true
                    loadDialog.dismiss()
                }, 3000L)
            }
        }
    }

    private fun showAdExplanation() {
        // The explanation dialog appears at most once, as recorded by the stored flag. The 100 ms
        // delay posts it after the current layout pass.
        if (!MyApplication.getMMKV().decodeBool("ad_explanation_prompt_shown")) {
            if (AppConfigHelper.canAdShow() || MyApplication.instance.isDebugMode) {
                val dialog = AdExplanationDialog(this)
                binding.container.postDelayed({
                    dialog.show()
                }, 100L)
            }
        }
    }

    //显示启动广告
    private fun showInterstitialAd() {
        // Shown only while the app-wide enterSplashAdShown flag is false. The 3-second post
        // restores canFinish even if no listener callback ever fires.
        if (!MyApplication.instance.enterSplashAdShown) {
            canFinish = false
            interstitialAd?.destroy()
            binding.layoutBottom.postDelayed({
                canFinish = true
            }, 3000L)
            AdHelper.showInterstitial(this, InterstitialAdOption().apply {
                isVertical = true
                listener = object : SimpleAdListener() {
                    override fun onCreate(ad: IAd) {
                        interstitialAd = ad
                    }

                    override fun onShow(ad: IAd) {
                        canFinish = true
                    }

                    override fun onClose(ad: IAd) {
                        canFinish = true
                    }

                    override fun onLoadFail(ad: IAd?) {
                        canFinish = true
                    }
                }
            })
        }
    }

    /**
     * Shows the fragment at index and hides the others in one transaction; nothing changes if
     * frags hasn't been set. Commit allowing state loss avoids an exception when this runs after
     * the state has been saved.
     */
    private fun showFrag(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        frags?.forEachIndexed { i, fragment ->
            if (fragment != null) {
                if (i == index) {
                    transaction.show(fragment)
                } else {
                    transaction.hide(fragment)
                }
            }
        }
        transaction.commitAllowingStateLoss()
    }
    //endregion

    override fun onBackPressed() {
        //优先尝试让子页面处理返回事件
        frags?.forEach {
            // The first fragment that reports the back event as handled stops all further
            // processing, including closing the drawer.
            if (it?.onBackPress() == true) {
                return
            }
        }
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }
        // While an ad is starting, canFinish is false and the back press is dropped entirely.
        if (canFinish) {
            //尝试显示更多推荐
            val list = AppConfigHelper.appConfig?.universal?.recommendApps
            // Recommended apps are offered only if the list is non-empty, ads are allowed and
            // personalised ads are enabled. Otherwise the default back behaviour runs.
            if (!list.isNullOrEmpty() && MyApplication.instance.canShowAd() && PrivacyMgr.isPersonalAdsEnabled()) {
                // The first entry that is highly recommended and has a detail gets the dedicated
                // dialog. Otherwise the whole list goes to the general dialog, which is given no
                // exit action in this code.
                val recommendApp = list.find {
                    it.highlyRecommended == true && it.detail != null
                }
                val dialog = if (recommendApp != null) {
                    HighRecommendAppDialog(this, recommendApp, object : HighRecommendAppDialog.Callback {
                        override fun onIgnore(): Boolean {
                            finish()
                            return true
                        }

                        override fun onViewDetail(): Boolean {
                            MarketUtil.navigateToAppMarket(
                                this@MainActivity,
                                recommendApp.pkgName!!,
                                recommendApp.detailUrl,
                                recommendApp.defaultDetailUrl
                            )
                            finish()
                            return true
                        }
                    })
                } else {
                    RecommendAppDialog(this, list)
                }
                dialog.show()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Order matters here. The fragments must exist before checkedIndex is observed, because the
     * observer calls showFrag on frags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRecreate = false
        switchToLite = false
        Utils.initBTManager(this)
        // Checked first because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.viewModel = viewModel
        //页面初始化
        initTabFragment(savedInstanceState)
        viewModel.checkedIndex.observe(this) {
            onTabCheck(it)
        }
        Utils.checkAppUpdateAndPrompt(AppUpdateDialog(this, AppConfigHelper.newestApkInfo), false)
        val params = binding.leftSlideLayout.layoutParams
        // The drawer content is stretched to the full screen width, so when open it covers the
        // whole page.
        params.width = UiUtils.getDisplayScreenWidth()
        binding.leftSlideLayout.layoutParams = params
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.leftSlideLayout, mineFragment)
        }.commitAllowingStateLoss()
        // Locked closed so swiping can't open the drawer; openMineFragment still opens it from
        // code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        Api.instance().uploadDeviceInfo(this)
        showAdExplanation()
        showInterstitialAd()
    }

    override fun onDestroy() {
        interstitialAd?.destroy()
        fullVideoAd?.destroy()
        EventBus.getDefault().unregister(this)
        DataCleaner.cleanInternalCache(this)
        super.onDestroy()
        // switchToLite is reset to false in onCreate and is not set anywhere else in this class,
        // so here only isRecreate prevents the teardown. Any failure from BTManager.destroy is
        // ignored so exitProcess always runs.
        if (!isRecreate && !switchToLite) {
            try {
                BTManager.getInstance().destroy()
            } catch (e: Exception) {
                //ignore
            }
            exitProcess(0)
        }
    }

    /**
     * Events are plain action strings delivered on the main thread; unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "cn.wandersnail.spptool.ACTION_RECREATE_ACTIVITY" -> {
                // Must be set before recreate(), which destroys this instance and calls onDestroy.
                isRecreate = true
                recreate()
            }

            "cn.wandersnail.spptool.ACTION_ON_LOGIN_REQUIRED",
            "cn.wandersnail.spptool.ACTION_CLOSE_MINE_SLIDE" -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }

            "cn.wandersnail.internal.ACTION_VIEW_USER_AGREEMENT" -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", AppConfigHelper.userAgreementUrl)
                startActivity(intent)
            }

            "cn.wandersnail.internal.ACTION_VIEW_PRIVACY_POLICY" -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.privacy_policy))
                intent.putExtra("url", AppConfigHelper.policyUrl)
                startActivity(intent)
            }
        }
    }

    /**
     * VIP users get a broadcast telling ad views to close; everyone else gets any ad that loadAd
     * queued earlier.
     */
    override fun onResume() {
        super.onResume()
        if (Utils.isVip()) {
            EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_CLOSE_ALL_ADS")
        } else {
            showAd()
        }
    }

    /**
     * Refreshes the drawer content before opening it so it shows current state.
     */
    fun openMineFragment() {
        mineFragment.updateState()
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }
}
