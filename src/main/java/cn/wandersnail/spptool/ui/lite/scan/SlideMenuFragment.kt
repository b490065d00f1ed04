/*
 * Builds and drives the settings side menu for the lite scan screen. onViewCreated creates the
 * load dialog and the list adapter, fills the items list through initAdapterData and sends row
 * clicks to handleItemClick. Rows are identified only by their content text, so getItem and the
 * click dispatch both compare against localized strings. The clean-cache row is kept in
 * cleanCacheItem and refreshed by getCacheSize, which measures the cache on an IO thread and
 * writes the formatted size back on the UI thread. Switch states and the edition choice are saved
 * in the default MMKV store.
 */
package cn.wandersnail.spptool.ui.lite.scan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import cn.wandersnail.commons.util.DataCleaner
import cn.wandersnail.commons.util.FileUtils
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.ListviewNoDividerBinding
import cn.wandersnail.spptool.entity.SettingItem
import cn.wandersnail.spptool.ui.BaseSimpleBindingFragment
import cn.wandersnail.spptool.ui.common.adapter.SettingListAdapter
import cn.wandersnail.spptool.ui.common.favor.FavoritesActivity
import cn.wandersnail.spptool.ui.common.others.AboutActivity
import cn.wandersnail.widget.listener.RejectFastItemClickListener
import com.tencent.mmkv.MMKV
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class SlideMenuFragment : BaseSimpleBindingFragment<ListviewNoDividerBinding>() {
    private val items = ArrayList<SettingItem>()
    private var adapter: SettingListAdapter? = null
    private var cleanCacheItem: SettingItem? = null
    private var loadDialog: LoadDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.listview_no_divider
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDialog = LoadDialog(requireActivity())
        loadDialog?.hideText()
        // The adapter is created before initAdapterData runs, so the notifyDataSetChanged at the
        // end of that method has an adapter to notify.
        adapter = SettingListAdapter(requireActivity(), items)
        initAdapterData()
        binding.listView.adapter = adapter
        // handleItemClick lives in the companion object, so the lambda passes this fragment to it
        // explicitly.
        binding.listView.onItemClickListener = RejectFastItemClickListener(600) { parent, itemView, position, id ->
            handleItemClick(this, parent, itemView, position, id)
        }
    }

    private fun getCacheSize() {
        Schedulers.io().scheduleDirect {
            // Stays "0" when there is no cache directory or the directory does not exist.
            var cacheSize = "0"
            MyApplication.instance.cacheDir?.let {
                if (it.exists()) {
                    cacheSize = FileUtils.formatFileSize(FileUtils.getSize(it))
                }
            }
            // activity is null once the fragment is detached, and then the update is dropped; the
            // row and the adapter are only touched here, on the UI thread.
            activity?.runOnUiThread {
                cleanCacheItem?.value = cacheSize
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns null when no row has that text; if two rows share a label, the first one wins.
     */
    private fun getItem(content: String): SettingItem? {
        return items.firstOrNull { it.content == content }
    }

    private fun initAdapterData() {
        // 循环扫描
        var str = getString(R.string.cyclic_scan)
        // The initial switch state comes from the saved flag, which is false when it was never
        // written.
        items.add(SettingItem(str, "", false, true, MMKV.defaultMMKV().decodeBool("cyclic_scan", false)))

        // 自动确认UUID
        str = getString(R.string.auto_confirm_uuid)
        items.add(SettingItem(str, "", false, true, MMKV.defaultMMKV().decodeBool("auto_confirm_uuid", false)))

        // 收藏夹
        str = getString(R.string.my_favor)
        items.add(SettingItem(str, "", true))

        // 间隔
        items.add(SettingItem())

        // 关于
        str = getString(R.string.about)
        val content = getString(R.string.version_pattern, AppInfoUtil.getVersionName())
        items.add(SettingItem(str, content, true))

        // 清除缓存
        str = getString(R.string.clean_cache)
        cleanCacheItem = SettingItem(str, "", false)
        // Starts the asynchronous size lookup; its result is posted to the UI thread, so it lands
        // after this method has added the row.
        getCacheSize()
        items.add(cleanCacheItem!!)
        str = getString(R.string.switch_to_standard_edition)
        items.add(SettingItem(str, "", true))
        adapter?.notifyDataSetChanged()
    }

    fun setAutoConfirmUuidEnabled(enabled: Boolean) {
        MMKV.defaultMMKV().encode("auto_confirm_uuid", enabled)
        // The row is found by its label; if none matches, only the saved value changes.
        getItem(getString(R.string.auto_confirm_uuid))?.swOn = enabled
        adapter?.notifyDataSetChanged()
    }

    companion object {
        private fun handleItemClick(fragment: SlideMenuFragment, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val item = fragment.items[position]
            var intent: Intent? = null
            // Dispatches by label text; rows that match none of these four labels do nothing here.
            when (item.content) {
                fragment.getString(R.string.about) -> {
                    intent = Intent(fragment.requireContext(), AboutActivity::class.java)
                }
                fragment.getString(R.string.my_favor) -> {
                    intent = Intent(fragment.requireContext(), FavoritesActivity::class.java)
                }
                fragment.getString(R.string.clean_cache) -> {
                    Schedulers.io().scheduleDirect {
                        DataCleaner.cleanInternalCache(MyApplication.instance)
                        // Measures the cache again after cleaning so the row shows the new size.
                        fragment.getCacheSize()
                    }
                }
                fragment.getString(R.string.switch_to_standard_edition) -> {
                    // Saves the edition choice before the switch is announced on EventBus.
                    MMKV.defaultMMKV().encode("is_current_lite", false)
                    EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_SWITCH_APP_TO_STANDARD_EDITION")
                }
            }
            if (intent != null) {
                fragment.startActivity(intent)
            }
        }
    }
}
