/*
 * Lists the invite records already loaded by the invite-friend screen. It takes them from that
 * screen's view model instead of making its own request. If the invite-friend activity is no
 * longer held, the screen closes at once.
 */
package cn.wandersnail.spptool.ui.reginvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.InviteRecordActivityBinding
import cn.wandersnail.spptool.databinding.InviteeItemBinding
import cn.wandersnail.spptool.ui.BaseSimpleBindingActivity
import java.text.SimpleDateFormat
import java.util.Locale

class InviteRecordActivity : BaseSimpleBindingActivity<InviteRecordActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.invite_record_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // The view model is scoped to InviteFriendActivity, so without a live instance there is
        // nothing to show.
        val activity = AppHolder.getInstance().getActivity(InviteFriendActivity::class.java.name)
        if (activity == null) {
            finish()
            return
        }
        // Using that activity as the owner returns its existing view model, so no new query is
        // made here.
        val viewModel = ViewModelProvider(activity as InviteFriendActivity).get(InviteFriendViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // A one-time snapshot rather than an observer: if the query has not finished, this is
        // null, the list is empty and later results are not shown.
        val list = viewModel.inviteRecords.value ?: emptyList()
        // The empty view is only ever shown here, never hidden again.
        if (list.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        }
        binding.recyclerView.adapter = Adapter(list)
    }

    private class ViewHolder(val itemBinding: InviteeItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    private class Adapter(val list: List<RegisterInviteRecord>) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Created once per adapter and reused for every row; the fixed locale keeps the digits
         * independent of device settings.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = InviteeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(itemBinding)
        }
        
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.item = item
            holder.itemBinding.tvTime.text = dateFormat.format(item.time)
            // Applies the data binding now, so a recycled row does not keep the previous item for
            // a frame.
            holder.itemBinding.executePendingBindings()
        }
    }
}
