/*
 * Shows a dialog at 85% of screen width with one randomly picked picture ad. Tapping the image or
 * the detail text opens the ad's detail URL, and the exit text finishes the host activity.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.internal.entity.PicAd
import cn.wandersnail.spptool.databinding.PicAdDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog
import com.bumptech.glide.Glide
import java.util.Random

class PicAdDialog(activity: Activity, ads: List<PicAd>,
                  binding: PicAdDialogBinding = PicAdDialogBinding.inflate(activity.layoutInflater, null, false)) :
    BaseDialog<PicAdDialog>(activity, binding.root) {

    init {
        setSize((UiUtils.getDisplayScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // ads must be non-empty, because Random.nextInt(0) throws.
        val ad = ads[Random().nextInt(ads.size)]
        binding.tvViewDetail.setOnClickListener {
            goDetail(ad)
        }
        binding.tvExit.setOnClickListener {
            activity.finish()
        }
        Glide.with(activity).load(ad.imgUrl).into(binding.ivAd)
        binding.ivAd.setOnClickListener {
            goDetail(ad)
        }
    }

    private fun goDetail(ad: PicAd) {
        // runCatching discards any exception, for example ActivityNotFoundException when no app
        // can open the URI.
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(ad.detailUrl) }) }
    }
}
