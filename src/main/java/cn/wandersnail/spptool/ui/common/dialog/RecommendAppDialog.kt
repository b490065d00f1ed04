/*
 * Lists recommended apps in a dialog that takes 85% of the screen width, and tapping a row opens
 * that app's market page. The Adapter binds each RecommendApp from the fixed list into a
 * data-bound row and loads its icon with Glide. The footer offers cancel, which closes the dialog,
 * and exit, which finishes the hosting activity.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.api.entity.resp.RecommendApp
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.spptool.databinding.RecommendAppDialogBinding
import cn.wandersnail.spptool.databinding.RecommendAppItemBinding
import cn.wandersnail.widget.dialog.BaseDialog
import com.bumptech.glide.Glide

/**
 * The binding defaults to a fresh inflation with no parent, so callers can pass only the activity
 * and the list.
 */
class RecommendAppDialog constructor(
    activity: Activity,
    private val apps: List<RecommendApp>,
    binding: RecommendAppDialogBinding = RecommendAppDialogBinding.inflate(
        activity.layoutInflater,
        null,
        false
    )
) : BaseDialog<RecommendAppDialog>(activity, binding.root) {

    init {
        // For example, a 1080 px wide display gives a dialog width of 918 px.
        setSize((UiUtils.getDisplayScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = Adapter()
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvExit.setOnClickListener { activity.finish() }
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return apps.size
        }

        override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            val app = apps[i]
            holder.itemBinding.app = app
            // Rows whose icon URL is null skip the Glide load.
            if (app.getIconUrl() != null) {
                Glide.with(activity).load(app.getIconUrl()).into(holder.itemBinding.icon)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
            val itemBinding = RecommendAppItemBinding.inflate(activity.layoutInflater, parent, false)
            // The app is read from the row binding at click time, so a recycled row opens
            // whichever app it was last bound to.
            itemBinding.root.setOnClickListener {
                try {
                    val app = itemBinding.app
                    // A null app or package name throws at the !! operators. That exception, like
                    // any thrown by MarketUtil, is swallowed, so the tap does nothing.
                    MarketUtil.navigateToAppMarket(activity, app!!.getPkgName()!!, app.getDetailUrl(), app.getDefaultDetailUrl())
                } catch (ignored: Exception) {
                }
            }
            return ViewHolder(itemBinding)
        }
    }

    private inner class ViewHolder(val itemBinding: RecommendAppItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
