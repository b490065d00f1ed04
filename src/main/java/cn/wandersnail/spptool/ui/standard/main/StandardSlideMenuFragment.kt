/*
 * Builds and drives a slide-out settings menu as a flat list of SettingItem rows shown through one
 * SettingListAdapter that wraps the same items list. updateAdapterData rebuilds every row from
 * MMKV preferences, app-config text banners and recommended apps. It runs at setup, after a
 * line-break choice, on logout and when certain EventBus string actions arrive. Row clicks are
 * routed by the row's displayed text, and view-model events update the avatar, a failure toast and
 * a load dialog.
 */
package cn.wandersnail.spptool.ui.standard.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.internal.api.entity.resp.RecommendApp
import cn.wandersnail.spptool.data.entity.TextBanner
import cn.wandersnail.spptool.databinding.StandardSlideMenuFragmentBinding
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.spptool.entity.SettingItem
import cn.wandersnail.spptool.entity.StringValue
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseBindingFragment
import cn.wandersnail.spptool.ui.common.adapter.SettingListAdapter
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.spptool.ui.common.dialog.SingleChoiceDialog
import cn.wandersnail.spptool.ui.common.favor.FavoritesActivity
import cn.wandersnail.spptool.ui.standard.log.LogMgrActivity
import cn.wandersnail.spptool.ui.standard.others.MoreSettingsActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.listener.RejectFastItemClickListener
import cn.wandersnail.widget.listener.RejectableItemClickCallback
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class StandardSlideMenuFragment : BaseBindingFragment<StandardSlideMenuViewModel, StandardSlideMenuFragmentBinding>() {
    private var loadDialog: LoadDialog? = null
    /**
     * The adapter is built over this exact instance, so the list is only cleared and refilled in
     * place, and each change must end with notifyDataSetChanged.
     */
    private val items = ArrayList<SettingItem>()
    private var adapter: SettingListAdapter? = null
    /**
     * Lazy, so requireActivity is only reached on first use, after the fragment is attached.
     */
    private val meDialog: MeDialog by lazy {
        MeDialog(requireActivity())
    }
    private var waitingToOpenVipPage = false

    override fun getLayoutId() = R.layout.standard_slide_menu_fragment

    override fun getViewModelClass() = StandardSlideMenuViewModel::class.java

    /**
     * The adapter is created before updateAdapterData so the rebuild's notify reaches it. The
     * isRegistered guard matters because EventBus throws when the same subscriber registers twice.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        loadDialog = LoadDialog(requireActivity())
        loadDialog?.hideText()
        adapter = SettingListAdapter(requireActivity(), items)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        updateAdapterData()
        binding.menuList.adapter = adapter
        // Clicks that RejectFastItemClickListener accepts under its 600 setting reach onAccept;
        // the rest go to onReject, which only defers to the default.
        binding.menuList.onItemClickListener = RejectFastItemClickListener(600, object : RejectableItemClickCallback {
            override fun onAccept(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                // Dispatch compares the row text with string resources, so any row whose text
                // equals one of them triggers that branch. The ad and recommend-app checks below
                // run independently afterwards.
                val item = items[pos]
                val content = item.content
                if (content == getString(R.string.view_log)) {
                    startActivity(Intent(requireContext(), LogMgrActivity::class.java))
                } else if (content == getString(R.string.my_favor)) {
                    startActivity(Intent(requireContext(), FavoritesActivity::class.java))
                } else if (content == getString(R.string.switch_to_lite_no_ads)) {
                    // Persists the lite choice, then broadcasts the action; this fragment's own
                    // onEvent does not rebuild for it.
                    MMKV.defaultMMKV().encode("is_current_lite", true)
                    EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_SWITCH_APP_TO_LITE_EDITION")
                } else if (content == getString(R.string.more_settings)) {
                    startActivity(Intent(requireContext(), MoreSettingsActivity::class.java))
                } else if (content == getString(R.string.line_break)) {
                    // Dialog position maps to the stored code through this array, in the order the
                    // descriptions are added. For example, picking the second row stores 1, shown
                    // as "\r\n (0x0D0A)".
                    val list = java.util.ArrayList<CheckableItem<StringValue>>()
                    val integers = arrayOf(0, 1, 2)
                    list.add(CheckableItem(StringValue(getLineBreakDescription(0))))
                    list.add(CheckableItem(StringValue(getLineBreakDescription(1))))
                    list.add(CheckableItem(StringValue(getLineBreakDescription(2))))
                    val dialog = SingleChoiceDialog<StringValue>(activity!!, list)
                    dialog.setTitle(R.string.set_line_break)
                    // Passes the stored code straight in as the checked position, which works only
                    // because code and position coincide.
                    dialog.check(MMKV.defaultMMKV().decodeInt("line_break", 0))
                    dialog.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                            dialog.dismiss()
                            MMKV.defaultMMKV().encode("line_break", integers[position])
                            // Rebuilding refreshes the line-break row's subtitle with the new
                            // description.
                            updateAdapterData()
                        }
                    })
                    dialog.show()
                }
                // Banner rows carry their detail URL as a String, possibly empty. If no activity
                // can view it, ActivityNotFoundException is caught and the click ends there.
                if (item.isAd && item.data is String) {
                    val uri = Uri.parse(item.data as String)
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                    }
                } else if (item.isRecommendApp && item.data is RecommendApp) {
                    Utils.handleRecommendAppClick(requireContext(), item.data as RecommendApp)
                }
            }

            override fun onReject(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                super.onReject(parent, view, pos, id)
            }
        })
        // The header opens MeDialog only when isLoggedIn is exactly true; false or null starts a
        // login.
        binding.rootLayout.setOnClickListener {
            if (viewModel.isLoggedIn.value == true) {
                meDialog.show()
            } else {
                viewModel.login(requireActivity())
            }
        }
        viewModel.onAvatarUrlGet.observe(viewLifecycleOwner, EventObserver {
            Glide.with(requireContext()).load(it).into(binding.avatar)
        })
        viewModel.onLoginFailed.observe(viewLifecycleOwner, EventObserver {
            ToastUtils.showShort(R.string.login_failed)
        })
        // init is called only after the avatar, login-failure and loading observers are attached.
        viewModel.init(requireActivity())
        // Logout resets the avatar to the default image and rebuilds the rows before closing the
        // dialog.
        meDialog.setLogoutClickListener {
            viewModel.logout()
            binding.avatar.setImageResource(R.drawable.default_avatar)
            updateAdapterData()
            meDialog.dismiss()
        }
        viewModel.loading.observe(
            viewLifecycleOwner
        ) {
            // Only true shows the load dialog; false or null dismisses it.
            if (it == true) {
                loadDialog?.show()
            } else {
                loadDialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because the rebuild touches the adapter. Only the three listed
     * actions cause a rebuild, and every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        if (action == "cn.wandersnail.spptool.ACTION_TEXT_BANNER_GOT"
            || action == "cn.wandersnail.spptool.ACTION_CLOSE_ALL_ADS" || action == "cn.wandersnail.spptool.ACTION_RECOMMEND_APP_GOT"
        ) {
            updateAdapterData()
        }
    }

    private fun addRecommendApps() {
        val config = AppConfigHelper.appConfig
        val recommendApps = config?.universal?.recommendApps ?: ArrayList()
        if (recommendApps.isNotEmpty()) {
            // The section title is added only when the config lists at least one app.
            items.add(SettingItem(getString(R.string.app_recommend)).makeItTitle())
            for (app in recommendApps) {
                // Any default language other than Chinese gets the English description; an app
                // with a null description is skipped.
                val language = Locale.CHINESE.language
                val desc =
                    (if (language == Locale.getDefault().language) app.descriptionCn else app.descriptionEn) ?: continue
                items.add(SettingItem(desc, "", true).makeItRecommendApp().setData(app))
            }
        }
    }

    /**
     * 添加单个文字广告
     */
    private fun addTextBannerItem(banner: TextBanner) {
        // Null or empty titles add nothing. A null detailUrl becomes "", so the row's data is
        // always a String, which the click handler's `is String` check needs.
        val title = banner.title
        if (title != null && title.isNotEmpty()) {
            items.add(
                SettingItem(title, "", false, false, false, 0, true).setData(banner.detailUrl ?: "")
            )
        }
    }

    /**
     * The caller picks the slot: 0 goes above the toggles and 1 below them. With one configured
     * banner, slot 1 fails the bounds check and adds nothing, and when canAdShow is false neither
     * slot adds a row.
     */
    private fun addTextBanners(index: Int) {
        val instance = MyApplication.instance
        val config = AppConfigHelper.appConfig
        val banners = config?.universal?.textBanners ?: ArrayList<TextBanner>()
        if (instance.canAdShow() && banners.isNotEmpty() && index >= 0 && index < banners.size) {
            addTextBannerItem(banners[index])
        }
    }

    /**
     * Linear scan that returns the first row whose content matches, or null.
     */
    private fun getItem(content: String): SettingItem? {
        for (item in items) {
            if (item.content == content) {
                return item
            }
        }
        return null
    }

    /**
     * Saves the preference first, so it persists even when no matching row exists. It updates the
     * row in place rather than rebuilding the list.
     */
    fun setAutoConfirmUuidEnabled(enable: Boolean) {
        MMKV.defaultMMKV().encode("auto_confirm_uuid", enable)
        getItem(getString(R.string.auto_confirm_uuid))?.swOn = enable
        adapter?.notifyDataSetChanged()
    }

    /**
     * Code 1 is CRLF and 2 is LF. Code 0, and any other stored value, shows the "none" string.
     */
    private fun getLineBreakDescription(code: Int) = when (code) {
        1 -> "\\r\\n (0x0D0A)"
        2 -> "\\n (0x0A)"
        else -> getString(R.string.none)
    }

    /**
     * 更新所有item
     */
    fun updateAdapterData() {
        // The add order sets the row order: banner 0, cyclic scan, auto-confirm UUID, banner 1,
        // line break, log, favorites, the lite switch (only while ads can show), more settings,
        // then recommended apps.
        items.clear()
        //文字广告1
        addTextBanners(0)
        // 全局定时扫描功能
        items.add(
            SettingItem(
                getString(R.string.cyclic_scan),
                "", false, true,
                MMKV.defaultMMKV().decodeBool("cyclic_scan", false)
            )
        )
        //连接时自动确认uuid
        items.add(
            SettingItem(
                getString(R.string.auto_confirm_uuid),
                "", false, true,
                MMKV.defaultMMKV().decodeBool("auto_confirm_uuid", false)
            )
        )
        //文字广告2
        addTextBanners(1)
        //换行符
        items.add(
            SettingItem(
                getString(R.string.line_break),
                getLineBreakDescription(MMKV.defaultMMKV().decodeInt("line_break", 0))
            )
        )
        items.add(SettingItem(getString(R.string.view_log), "", true))
        items.add(SettingItem(getString(R.string.my_favor), "", true))
        //可以切换到精简版
        if (MyApplication.instance.canAdShow()) {
            items.add(SettingItem(getString(R.string.switch_to_lite_no_ads), "", true))
        }
        items.add(SettingItem(getString(R.string.more_settings), "", true))
        addRecommendApps()

        // Safe call, so a rebuild before the adapter exists fills items without notifying.
        adapter?.notifyDataSetChanged()
    }
}
