/*
 * Shows the app's settings as a list whose rows are rebuilt from stored key-value settings, app
 * config and update state, and reacts to taps on those rows. onViewCreated registers with
 * EventBus, creates the update dialog, binds the adapter to the shared items list, builds the rows
 * and wires the click handler. onDestroy unregisters from EventBus. Every settings change, whether
 * from the line-break dialog or the auto-confirm event, writes the store first and then calls
 * updateAdapterData to redraw. Clicks find their row by its displayed title, so row titles must
 * stay distinct.
 */
package cn.wandersnail.spptool.ui.standard.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.SettingsFragmentBinding
import cn.wandersnail.spptool.entity.SettingItem
import cn.wandersnail.spptool.entity.StringValue
import cn.wandersnail.spptool.model.AppConfigHelper
import cn.wandersnail.spptool.ui.BaseSimpleBindingFragment
import cn.wandersnail.spptool.ui.WebViewActivity
import cn.wandersnail.spptool.ui.common.adapter.SettingListAdapter
import cn.wandersnail.spptool.ui.common.dialog.ChooseThemeDialog
import cn.wandersnail.spptool.ui.common.dialog.SingleChoiceDialog
import cn.wandersnail.spptool.ui.common.favor.FavoritesActivity
import cn.wandersnail.spptool.ui.standard.log.LogMgrActivity
import cn.wandersnail.spptool.ui.standard.others.PrivacyActivity
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.listener.RejectFastItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsFragment : BaseSimpleBindingFragment<SettingsFragmentBinding>() {
    private var adapter: SettingListAdapter? = null
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place and never
     * reassigned; otherwise notifyDataSetChanged would show stale rows.
     */
    private val items = arrayListOf<SettingItem>()
    /**
     * Assigned in onViewCreated before the first list build, because updateAdapterData reads it
     * for the version row.
     */
    private lateinit var updateDialog: AppUpdateDialog
    private var onCloseClickListener: (() -> Unit)? = null

    /** 参数show_close_btn为true时，标题栏显示关闭按钮，点击时回调 */
    fun setOnCloseClickListener(listener: () -> Unit) {
        onCloseClickListener = listener
    }

    /////////////////////////////////////////////////////////////////////////
    // 线断符设置
    /////////////////////////////////////////////////////////////////////////
    private fun getLineBreakDescription(lineBreak: Int): String {
        // Turns a stored line-break code into its label: 1 gives CRLF, 2 gives LF, 3 gives CR, and
        // 0 or any unknown code gives the localized "none" text.
        return when (lineBreak) {
            1 -> {
                "\\r\\n (0x0D0A)"
            }
            2 -> {
                "\\n (0x0A)"
            }
            3 -> {
                "\\r (0x0D)"
            }
            else -> {
                getString(R.string.none)
            }
        }
    }

    private fun updateAdapterData() {
        // Rows are added in a fixed order, but some are conditional, so a row's position can shift
        // between builds.
        items.clear()
        // Both switches read as off when the key has never been written.
        items.add(SettingItem(getString(R.string.cyclic_scan), "", false, true, MyApplication.mmkv.decodeBool("cyclic_scan", false)))
        items.add(SettingItem(getString(R.string.auto_confirm_uuid), "", false, true, MyApplication.mmkv.decodeBool("auto_confirm_uuid", false)))
        val description = getLineBreakDescription(MyApplication.mmkv.decodeInt("line_break", 0))
        items.add(SettingItem(getString(R.string.line_break), description))
        items.add(SettingItem(getString(R.string.view_log), "", true))
        items.add(SettingItem(getString(R.string.my_favor), "", true))
        // The theme row is left out when the stored is_current_lite flag is true, which moves
        // every later row up by one.
        if (!MyApplication.mmkv.decodeBool("is_current_lite")) {
            items.add(SettingItem(getString(R.string.switch_theme)))
        }

        //如果有应用市场，则可以去评分
        if (MarketUtil.getMarketPackageName(requireContext()) != null) {
            items.add(SettingItem(getString(R.string.go_score), "", true))
        }
        items.add(SettingItem("隐私权限", "", true))
        // A fixed registration string is used when the config, its universal section or the field
        // is null.
        val icp = AppConfigHelper.appConfig?.universal?.icpApp ?: "粤ICP备20039508号-5A"
        items.add(SettingItem("备案号", icp, true))
        // Shows the new-version label if either the update dialog or the market check reports a
        // newer build; otherwise it shows the installed version name.
        val version = if (updateDialog.hasNew() || AppConfigHelper.marketHasNew()) "发现新版本" else AppInfoUtil.getVersionName()
        items.add(SettingItem("版本", version, false))
        // Uses a safe call, so this step does nothing while no adapter has been created.
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(broadcastAction: String) {
        // Other String events are ignored; this one, sent when the user turns auto-confirm on
        // from a connect prompt, stores the switch and rebuilds the list.
        if (broadcastAction == "cn.wandersnail.spptool.ACTION_AUTO_CONFIRM_UUID_ENABLED") {
            MyApplication.mmkv.encode("auto_confirm_uuid", true)
            updateAdapterData()
        }
    }

    override fun getLayoutId() = R.layout.settings_fragment

    override fun onDestroy() {
        // Matches the registration made in onViewCreated, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same fragment, and this check keeps it from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Has to come before updateAdapterData, which queries this dialog.
        updateDialog = AppUpdateDialog(requireActivity(), AppConfigHelper.newestApkInfo)
        adapter = SettingListAdapter(requireActivity(), items)
        updateAdapterData()
        binding.listView.adapter = adapter
        // The close icon and its tap callback are added only when the caller passes show_close_btn
        // as true.
        if (arguments?.getBoolean("show_close_btn") == true) {
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0)
            binding.titleView.setOnClickListener { onCloseClickListener?.invoke() }
        }
        binding.listView.onItemClickListener = RejectFastItemClickListener(600) { parent, view, position, id ->
            val title = items[position].content
            if (title == getString(R.string.view_log)) {
                startActivity(Intent(requireContext(), LogMgrActivity::class.java))
            } else if (title == getString(R.string.my_favor)) {
                startActivity(Intent(requireContext(), FavoritesActivity::class.java))
            } else if (title == getString(R.string.line_break)) {
                val data = arrayListOf<CheckableItem<StringValue>>()
                // Maps each dialog position to the code that is stored; for example, picking the
                // third entry (position 2) stores 2, which is LF.
                val values = arrayOf(0, 1, 2, 3)
                data.add(CheckableItem(StringValue(getLineBreakDescription(0))))
                data.add(CheckableItem(StringValue(getLineBreakDescription(1))))
                data.add(CheckableItem(StringValue(getLineBreakDescription(2))))
                data.add(CheckableItem(StringValue(getLineBreakDescription(3))))
                val dialog = SingleChoiceDialog(requireActivity(), data)
                dialog.setTitle(R.string.set_line_break)
                // Pre-checks the current choice by passing the stored code as a position, which
                // only works because each code equals its index in values.
                dialog.check(MyApplication.mmkv.decodeInt("line_break", 0))
                dialog.setOnItemClickListener { parent, view, position, id ->
                    dialog.dismiss()
                    // Closes the dialog, saves the chosen code and rebuilds the list so the row
                    // shows the new label.
                    MyApplication.mmkv.encode("line_break", values[position])
                    updateAdapterData()
                }
                dialog.show()
            } else if (title == "版本") {
                Utils.checkAppUpdateAndPrompt(updateDialog, true)
            } else if (title == getString(R.string.go_score)) {
                MarketUtil.navigateToAppMarket(requireActivity())
            } else if (title == getString(R.string.switch_theme)) {
                Utils.checkNetAndWarn(requireActivity()) {
                    ChooseThemeDialog(requireActivity()).show()
                }
            } else if (title == "隐私权限") {
                startActivity(Intent(requireActivity(), PrivacyActivity::class.java))
            } else if (title == "备案号") {
                // Opens the in-app web view at the registration lookup page, passing a title and a
                // flag that allows opening the page in a browser.
                startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                    putExtra("title", "ICP备案查询")
                    putExtra("url", "https://beian.miit.gov.cn/")
                    putExtra("can_open_in_browser", true)
                })
            }
        }
    }
}
