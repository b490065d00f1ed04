/*
 * Lists log dates from LogMgrViewModel, opens one day's log on tap, and in manager mode lets the
 * user select entries to delete, export or share. The view model's LiveData drive the screen:
 * logDates is wrapped into checkable items, managerMode slides the edit bar in or out and rebuilds
 * the menu, and loading toggles the progress dialog. Export and share first start an ad load, then
 * ask whether timestamps stay before calling the view model. The fields ad, waitingShowAd and
 * canBack are shared by loadAd, showAd, the ad listeners and onBackPressed, so an ad prepared by
 * loadAd is shown by showAd after an export or on the next onResume.
 */
package cn.wandersnail.spptool.ui.standard.log

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.LogMgrActivityBinding
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.dialog.LoadingDialog
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import java.util.ArrayList
import java.util.Random
import kotlin.LazyThreadSafetyMode
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption

class LogMgrActivity : BaseBindingActivity<LogMgrViewModel, LogMgrActivityBinding>() {
    private val loadDialog by lazy(LazyThreadSafetyMode.NONE) { LoadDialog(this) }
    /**
     * False while showAd waits for an ad; set back to true by the ad listener callbacks or by the
     * delayed task in showAd, and onBackPressed ignores back presses meanwhile.
     */
    private var canBack = true
    /**
     * Set by the ad listener's onCreate, cleared on close or load failure, and destroyed before a
     * new load or with the activity.
     */
    private var ad: IAd? = null
    /**
     * Set when an ad object has been created but not yet shown; showAd clears it before showing,
     * so one created ad triggers one show attempt.
     */
    private var waitingShowAd = false
    private var loadingAd = false
    /**
     * Kept so the next toggle can detach this animator's update listener; the old animation is not
     * cancelled, it just stops moving the margin.
     */
    private var toggleAnimator: ValueAnimator? = null

    override fun getLayoutId() = R.layout.log_mgr_activity

    override fun getViewModelClass(): Class<LogMgrViewModel> = LogMgrViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        binding.listView.adapter = LogDateListAdapter(this, viewModel)
        // In manager mode a tap toggles the item's selection; otherwise the item's date string
        // opens DailyLogActivity. Position indexes logCheckableDates, so the adapter must show
        // that same list in the same order.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            if (viewModel.managerMode.value == true) {
                viewModel.selectOrNot(position)
            } else {
                navigation(viewModel.logCheckableDates.value!![position].data!!)
            }
        }
        viewModel.loading.observe(this) { 
            if (it == true) loadDialog.show() else loadDialog.dismiss()
        }
        viewModel.managerMode.observe(this) { 
            invalidateOptionsMenu()
            toggleManageView(it)
        }
        // Each new date list replaces all checkable items, dropping any previous selection; a null
        // list yields an empty list, which hides the menu action.
        viewModel.logDates.observe(this) {
            val list = ArrayList<CheckableItem<String>>()
            it?.forEach { str ->
                list.add(CheckableItem(str))
            }
            viewModel.logCheckableDates.value = list
            invalidateOptionsMenu()
        }
        binding.ivDelete.setOnClickListener {
            if (viewModel.hasItemSelected()) {
                showDeleteConfirmationPrompt()
            } else {
                ToastUtils.showShort(R.string.no_item_selected)
            }
        }
        binding.ivExport.setOnClickListener { 
            exportOrShare(false)
        }
        binding.ivShare.setOnClickListener { 
            exportOrShare(true)
        }
    }

    /**
     * With share true the selection goes to viewModel.share; with false it is exported and then
     * showAd is tried. loadAd runs first so the ad can load while the network check and timestamp
     * dialog are pending.
     */
    private fun exportOrShare(share: Boolean) {
        if (viewModel.hasItemSelected()) {
            loadAd()
            Utils.checkNetAndWarn(this@LogMgrActivity) {
                alertTimeStamp { includeTime ->
                    if (share) {
                        viewModel.share(this@LogMgrActivity, includeTime)
                    } else {
                        viewModel.exportSelected(this@LogMgrActivity, includeTime)
                        showAd()
                    }
                }
            }
        } else {
            ToastUtils.showShort(R.string.no_item_selected)
        }
    }
    
    /**
     * The dialog cannot be cancelled, so the user must pick a button: the negative one passes
     * false (drop timestamps) and the positive one passes true (keep them).
     */
    private fun alertTimeStamp(callback: (Boolean) -> Unit) {
        DefaultAlertDialog(this)
            .setMessage("日志是否保留时间戳？")
            .setNegativeButton("去掉") {
                callback(false)
            }
            .setPositiveButton("保留") {
                callback(true)
            }
            .setCancelable(false)
            .show()
    }
    
    /**
     * Animates layoutEdit's bottom margin from its current value to 0 (shown) or minus 60 dp
     * (hidden), e.g. hiding goes 0 to -dp2px(60) over 200 ms with a slight overshoot. Starting
     * from the current margin lets a quick second toggle reverse a half-finished slide.
     */
    private fun toggleManageView(visible: Boolean) {
        toggleAnimator?.removeAllUpdateListeners()
        val lp = binding.layoutEdit.layoutParams as LinearLayout.LayoutParams
        val animator = ValueAnimator.ofInt(lp.bottomMargin, if (visible) 0 else -UiUtils.dp2px(60F))
        toggleAnimator = animator
        animator.addUpdateListener { 
            lp.bottomMargin = (it.animatedValue as Int)
            binding.layoutEdit.layoutParams = lp
        }
        animator.duration = 200
        animator.interpolator = OvershootInterpolator(1F)
        animator.start()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        // The action appears only when at least one log date exists; its title reads cancel in
        // manager mode and manager otherwise, and managerMode must already hold a value here.
        menu?.findItem(R.id.menuAction)?.isVisible = viewModel.logCheckableDates.value?.isNotEmpty() == true
        menu?.findItem(R.id.menuAction)?.setTitle(if (viewModel.managerMode.value!!) R.string.cancel else R.string.manager)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuAction) {
            // Flipping the mode and clearing every selection means a later entry into manager mode
            // starts with nothing selected.
            viewModel.managerMode.value = !viewModel.managerMode.value!!
            viewModel.selectAllOrNot(false)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteConfirmationPrompt() {
        DefaultAlertDialog(this)
            .setMessage(R.string.ensure_delete_selected_items)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { viewModel.deleteSelectedItems() }
            .show()
    }
    
    private fun navigation(date: String) {
        val intent = Intent(this, DailyLogActivity::class.java)
        intent.putExtra("DATE", date)
        Utils.startActivity(this, intent)
    }

    override fun onResume() {
        super.onResume()
        // An ad created while the activity was in the background, for example after leaving to
        // share, is shown on return.
        showAd()
    }
    
    /**
     * Acts only once loadAd's listener has delivered an ad and marked it waiting. Back is blocked
     * and the load dialog shown; if the ad is not ready, a worker polls every 50 ms for up to 3000
     * ms, then shows it on the UI thread if it became ready. Separately, after 3000 ms the delayed
     * task re-enables back and dismisses the dialog whether or not the ad appeared.
     */
    internal fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady() == true) {
                ad?.show()
            } else {
                // Wait up to 3 seconds for the ad to become ready, then show it on the UI thread
                MyApplication.instance.executor.execute {
                    val start = System.currentTimeMillis()
                    while (System.currentTimeMillis() - start < 3000) {
                        if (ad?.isReady() == true) {
                            break
                        }
                        Thread.sleep(50)
                    }
                    runOnUiThread {
                        if (ad?.isReady() == true) {
                            ad?.show()
                        }
                    }
                }
            }
            binding.listView.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }

    private fun loadAd() {
        // Skips when ads are not allowed, a ready ad already exists, or a load is in progress;
        // otherwise any stale ad is destroyed and a new one requested as load-only, leaving showAd
        // to decide when it appears.
        if (!MyApplication.instance.canShowAd() || ad?.isReady() == true || loadingAd) {
            return
        }
        ad?.destroy()
        ad = null
        // A full-screen video is chosen on a coin flip and only if none showed in the last 10
        // minutes (600000 ms); e.g. a video shown 9 minutes ago sends the flow to the interstitial
        // check instead.
        val freeFullVideo = Random().nextBoolean()
        val mmkv = MyApplication.getMMKV()
        val lastFullVideoShowed = mmkv.decodeLong("full_video_ad_showing_millis")
        if (System.currentTimeMillis() - lastFullVideoShowed > 10 * 60 * 1000 && freeFullVideo) {
            val option = FullVideoAdOption()
            option.setLoadingMask(LoadingDialog(this))
            option.setLoadOnly(true)
            option.setListener(object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    this@LogMgrActivity.ad = ad
                    waitingShowAd = true
                }

                override fun onLoadFail(ad: IAd?) {
                    ad?.destroy()
                    canBack = true
                    this@LogMgrActivity.ad = null
                    waitingShowAd = false
                    loadingAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadDialog.dismiss()
                }

                override fun onRenderSuccess(ad: IAd) {
                    loadingAd = false
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                    loadDialog.dismiss()
                    // Storing the show time starts the 10-minute gap that the next loadAd checks
                    // before choosing a video.
                    mmkv.encode("full_video_ad_showing_millis", System.currentTimeMillis())
                }

                override fun onClose(ad: IAd) {
                    ad.destroy()
                    loadDialog.dismiss()
                    canBack = true
                    this@LogMgrActivity.ad = null
                }
            })
            AdHelper.showFullVideo(this, option)
            return
        }
        // Interstitial path, using the same 10-minute rule against its own timestamp key; if this
        // gap is also unmet, no ad is requested.
        val lastInstAdShowed = mmkv.decodeLong("inst_ad_showing_millis")
        if (System.currentTimeMillis() - lastInstAdShowed > 10 * 60 * 1000) {
            val option = InterstitialAdOption()
            option.setLoadOnly(true)
            option.setListener(object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    this@LogMgrActivity.ad = ad
                    waitingShowAd = true
                }

                override fun onLoadFail(ad: IAd?) {
                    canBack = true
                    this@LogMgrActivity.ad = null
                    waitingShowAd = false
                    loadingAd = false
                }

                override fun onRenderFail(ad: IAd) {
                    loadDialog.dismiss()
                }

                override fun onRenderSuccess(ad: IAd) {
                    loadingAd = false
                }

                override fun onShow(ad: IAd) {
                    canBack = true
                    loadDialog.dismiss()
                    mmkv.encode("inst_ad_showing_millis", System.currentTimeMillis())
                }

                override fun onClose(ad: IAd) {
                    ad.destroy()
                    loadDialog.dismiss()
                    canBack = true
                    this@LogMgrActivity.ad = null
                }
            })
            AdHelper.showInterstitial(this, option)
        }
    }

    override fun onDestroy() {
        // Releases an ad still held when the screen closes, whether shown or not.
        ad?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first leaves manager mode; otherwise it is ignored while canBack is false during ad
        // display.
        if (viewModel.managerMode.value == true) {
            viewModel.managerMode.value = false
        } else if (canBack) {
            super.onBackPressed()
        }
    }
}
