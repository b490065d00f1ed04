/*
 * Builds a non-cancelable ad popup from a TextBanner. The image area is shown only when imgUrl is
 * non-empty; Glide loads the picture into it, and after a two-second delay the ad label and close
 * icon appear. Tapping the image opens detailUrl with an ACTION_VIEW intent.
 */
package cn.wandersnail.spptool.ui.common.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.TextBanner
import cn.wandersnail.widget.dialog.BaseDialog
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomInstAdDialog(activity: Activity, private val ad: TextBanner) : BaseDialog<CustomInstAdDialog>(activity, R.layout.notice_dialog) {
    init {
        // Width is 80% of the screen width, e.g. a 1080 px screen gives 864 px; height wraps the
        // content.
        setSize((UiUtils.getDisplayScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        val ivImage = view.findViewById<ImageView>(R.id.iv)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvAd = view.findViewById<TextView>(R.id.tvAd)
        val layoutImage = view.findViewById<View>(R.id.layoutImage)
        //有图片才显示
        if (!ad.imgUrl.isNullOrEmpty()) {
            layoutImage.visibility = View.VISIBLE
            Glide.with(activity).load(ad.imgUrl).into(ivImage)
            // The sleep runs on an io thread so the UI thread is not blocked, and the visibility
            // change is posted back to the main thread because views may only be changed there.
            Schedulers.io().scheduleDirect {
                Thread.sleep(2000)
                AndroidSchedulers.mainThread().scheduleDirect {
                    tvAd.visibility = View.VISIBLE
                    ivClose.visibility = View.VISIBLE
                }
            }
        }
        ivClose.setOnClickListener { dismiss() }
        ivImage.setOnClickListener {
            try {
                // Any exception from parsing or starting the activity, such as no app handling the
                // URI, is swallowed, so the tap does nothing.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.detailUrl)))
            } catch (e: Exception) {
            }
        }
    }
}
