/*
 * Shows a Notice in the shared notice layout, revealing the title, message, "view detail" link and
 * image block only for fields that are non-empty. With an image, Glide loads it, and for type "ad"
 * the ad label and close icon appear after two seconds. Without an image the bottom action row is
 * shown instead. The detail link and the image share one listener that opens detailUrl, while
 * tvClose and ivClose both dismiss.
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
import cn.wandersnail.spptool.data.entity.Notice
import cn.wandersnail.widget.dialog.BaseDialog
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NoticeDialog(activity: Activity, private val notice: Notice) : BaseDialog<NoticeDialog>(activity, R.layout.notice_dialog) {
    init {
        // 80% of the screen width, e.g. 864 px on a 1080 px screen.
        setSize((UiUtils.getDisplayScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        val ivImage = view.findViewById<ImageView>(R.id.iv)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvAd = view.findViewById<TextView>(R.id.tvAd)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvClose = view.findViewById<TextView>(R.id.tvClose)
        val tvMsg = view.findViewById<TextView>(R.id.tvMsg)
        val tvViewDetail = view.findViewById<TextView>(R.id.tvViewDetail)
        val layoutImage = view.findViewById<View>(R.id.layoutImage)
        val layoutBottomAction = view.findViewById<View>(R.id.layoutBottomAction)
        //有标题才显示
        if (!notice.title.isNullOrEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = notice.title
        }
        //有文本才显示
        if (!notice.msg.isNullOrEmpty()) {
            tvMsg.visibility = View.VISIBLE
            tvMsg.text = notice.msg
        }
        //有详情地址才显示“查看详情”
        if (!notice.detailUrl.isNullOrEmpty()) {
            tvViewDetail.visibility = View.VISIBLE
        }
        //有图片才显示
        if (!notice.imgUrl.isNullOrEmpty()) {
            layoutImage.visibility = View.VISIBLE
            Glide.with(activity).load(notice.imgUrl).into(ivImage)
            //只有广告才需要延迟显示关闭按钮
            if (notice.type == "ad") {
                // The delay sleeps on an io thread and posts the visibility change back to the
                // main thread.
                Schedulers.io().scheduleDirect {
                    Thread.sleep(2000)
                    AndroidSchedulers.mainThread().scheduleDirect {
                        tvAd.visibility = View.VISIBLE
                        ivClose.visibility = View.VISIBLE
                    }
                }
            }
        } else { //没有图片才显示底部的操作按钮
            layoutBottomAction.visibility = View.VISIBLE
        }
        tvClose.setOnClickListener { dismiss() }
        ivClose.setOnClickListener { dismiss() }
        // One listener serves both the text link and the image, so both open the same URL; any
        // exception from parsing or launching is swallowed.
        val detailListener = View.OnClickListener {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(notice.detailUrl)))
            } catch (e: Exception) {
            }
        }
        tvViewDetail.setOnClickListener(detailListener)
        // The image gets this listener even when tvViewDetail stayed hidden.
        ivImage.setOnClickListener(detailListener)
    }
}
