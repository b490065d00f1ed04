/*
 * Lists VIP goods from the view model and reacts to its loading flag and activation event. Goods
 * reach the ListView through the vipGoods binding adapter, which refreshes the VipGoodsListAdapter
 * installed in onCreate, and tapping a row opens that goods item's goodsUrl with ACTION_VIEW. The
 * loading flag shows or dismisses one shared LoadDialog. A successful activation shows a toast
 * half a second later, posts a string on the default EventBus and closes the screen.
 */
package cn.wandersnail.spptool.ui.standard.vip

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView

import androidx.databinding.BindingAdapter

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.data.entity.VipGoods
import cn.wandersnail.spptool.databinding.VipActiveActivityBinding
import cn.wandersnail.spptool.databinding.VipGoodsItemBinding
import cn.wandersnail.spptool.entity.EventObserver
import cn.wandersnail.spptool.ui.BaseBindingActivity
import cn.wandersnail.spptool.ui.common.dialog.LoadDialog
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder

import org.greenrobot.eventbus.EventBus

class VipActiveActivity : BaseBindingActivity<VipActiveViewModel, VipActiveActivityBinding>() {
    /**
     * Built on first use; NONE mode is enough because only the LiveData observer in onCreate
     * touches it, and that runs on the main thread.
     */
    private val loadDialog by lazy(LazyThreadSafetyMode.NONE) { LoadDialog(this) }

    /**
     * Each holder owns its own item binding, and onBind only assigns the goods so the row layout's
     * expressions fill the row.
     */
    class VipGoodsListAdapter(context: Context) : BaseListAdapter<VipGoods>(context) {
        override fun createViewHolder(position: Int): BaseViewHolder<VipGoods> {
            return object : BaseViewHolder<VipGoods>() {
                /**
                 * Inflated without a parent, once per holder, and returned unchanged by
                 * createView.
                 */
                private val binding = VipGoodsItemBinding.inflate(LayoutInflater.from(context))

                override fun createView(): View {
                    return binding.root
                }

                override fun onBind(item: VipGoods, position: Int) {
                    binding.goods = item
                }
            }
        }
    }

    companion object {
        /**
         * Bound from the layout's vipGoods attribute. A null list is ignored, so a binding pass
         * before goods arrive does nothing. The cast requires vipList's adapter to be a
         * VipGoodsListAdapter.
         */
        @JvmStatic
        @BindingAdapter("vipGoods")
        fun refreshVipGoodsData(listView: ListView, data: List<VipGoods>?) {
            data?.let {
                (listView.adapter as VipGoodsListAdapter).refresh(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.vip_active_activity
    }

    override fun getViewModelClass(): Class<VipActiveViewModel> {
        return VipActiveViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // Giving the layout the view model lets its expressions read fields such as goods, which
        // reach refreshVipGoodsData through the vipGoods attribute.
        binding.viewModel = viewModel
        viewModel.loading.observe(this) {
            if (it) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        // The cast in refreshVipGoodsData relies on this adapter type being the one installed
        // here.
        binding.vipList.adapter = VipGoodsListAdapter(this)
        binding.vipList.setOnItemClickListener { _, _, position, _ ->
            val goods = viewModel.goods.value!![position]
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(goods.goodsUrl)))
        }
        viewModel.activeSuccessEvent.observe(this, EventObserver {
            // Posting through the list view runs the toast, the broadcast and finish on the main
            // thread 500 ms after the event arrives.
            binding.vipList.postDelayed({
                ToastUtils.showLong(R.string.activation_success)
                EventBus.getDefault().post("cn.wandersnail.spptool.ACTION_ON_VIP_CARD_ACTIVATION_SUCCESS")
                finish()
            }, 500)
        })
    }
}
