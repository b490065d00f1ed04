/*
 * Lets the user pick an app theme from a grid of color swatches, one for each index from
 * Utils.getAppThemeIndexs(). When ads may be shown, the choice is applied only after a rewarded ad
 * ends in a reward, a load failure or a video error; otherwise it is applied at once. Applying
 * means dismissing, storing the chosen item under "app_theme" in MMKV and posting a
 * recreate-activity string on the default EventBus. The actual theme switch is left to subscribers
 * of that event.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.MyApplication
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.model.AdHelper
import cn.wandersnail.spptool.util.Utils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.RewardAdOption
import org.greenrobot.eventbus.EventBus

class ChooseThemeDialog(private val activity: ComponentActivity) :
    BaseDialog<ChooseThemeDialog>(activity, R.layout.dialog_choose_theme) {
    init {
        setSize(UiUtils.dp2px(278f), ViewGroup.LayoutParams.WRAP_CONTENT)
        val adapter = ThemeAdapter(activity, Utils.getAppThemeIndexs())
        val gridView = view.findViewById<GridView>(R.id.gv)
        gridView.adapter = adapter
        // Every ad callback below reuses the position captured here, so all of them look up the
        // same theme.
        gridView.setOnItemClickListener { _, _, position, _ ->
            if (MyApplication.instance.canShowAd()) {
                val option = RewardAdOption()
                //加载中显示的loading界面
                option.loadingMask = LoadingDialog(this.activity)
                option.listener = object : RewardAdListener {

                    override fun onCreate(ad: IAd) {

                    }

                    // A failed load still applies the theme, so a missing ad does not block the
                    // change. Any ad object that was passed in is destroyed first.
                    override fun onLoadFail(ad: IAd?) {
                        ad?.destroy()
                        dismiss()
                        MyApplication.getMMKV().encode("app_theme", adapter.getItem(position))
                        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_RECREATE_ACTIVITY")
                    }

                    override fun onRewardArrived(ad: IAd) {
                        dismiss()
                        MyApplication.getMMKV().encode("app_theme", adapter.getItem(position))
                        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_RECREATE_ACTIVITY")
                    }

                    // Skipping leaves the dialog open and stores nothing, so the user can tap a
                    // swatch again. An alert explains why the theme did not change.
                    override fun onSkip(ad: IAd) {
                        DefaultAlertDialog(this@ChooseThemeDialog.activity).setMessage("未观看完广告，未获取修改主题机会").setCancelable(false)
                            .setPositiveButton("知道了", null).show()
                    }

                    override fun onVideoError(ad: IAd) {
                        dismiss()
                        MyApplication.getMMKV().encode("app_theme", adapter.getItem(position))
                        EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_RECREATE_ACTIVITY")
                    }
                }
                AdHelper.showReward(this.activity, option)
            } else {
                dismiss()
                MyApplication.getMMKV().encode("app_theme", adapter.getItem(position))
                EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_RECREATE_ACTIVITY")
            }
        }
    }

    /**
     * Each list item is a theme index, and the swatch view found in createView takes its
     * background color from Utils.getAppThemeColorRes for that index.
     */
    private class ThemeAdapter(context: Context, list: List<Int>) :
        BaseListAdapter<Int>(context, list) {
        override fun createViewHolder(viewType: Int): BaseViewHolder<Int> {
            return object : BaseViewHolder<Int>() {
                private var v: View? = null

                override fun createView(): View {
                    val view = View.inflate(context, R.layout.item_theme, null)
                    v = view.findViewById(R.id.view)
                    return view
                }

                override fun onBind(item: Int, position: Int) {
                    v!!.setBackgroundColor(ContextCompat.getColor(context, Utils.getAppThemeColorRes(item)))
                }
            }
        }

    }
}
