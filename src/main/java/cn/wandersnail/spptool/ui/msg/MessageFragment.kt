/*
 * Lists server-side messages that are meant for the current user and lets the user mark them read
 * or open their details. Each resume triggers a pull from the server. The localMessages observer
 * filters the data into the messages list, reusing that list instance. Each change to messages
 * redraws the whole adapter and recomputes whether "mark all read" is shown. The adapter reads
 * items straight from viewModel.messages, so that list must not be null whenever the RecyclerView
 * binds.
 */
package cn.wandersnail.spptool.ui.msg

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.MessageFragmentBinding
import cn.wandersnail.spptool.databinding.MsgItemBinding
import cn.wandersnail.spptool.ui.BaseBindingFragment
import cn.wandersnail.spptool.ui.WebViewActivity
import cn.wandersnail.spptool.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class MessageFragment : BaseBindingFragment<MessageViewModel, MessageFragmentBinding>() {
    override fun getLayoutId() = R.layout.message_fragment

    override fun getViewModelClass(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // 每次显示都去拉一次服务端消息
        viewModel.pullFromServer()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // 过滤消息，只展示发给当前用户的
        viewModel.localMessages.observe(viewLifecycleOwner) {msg->
            val list = viewModel.messages.value!!
            list.clear()
            msg.forEach {
                // 这里放行targetUserId为空的
                if (it.targetUserId.isNullOrBlank() || it.targetUserId == Utils.getLoginVO()?.userInfo?.id) {
                    list.add(it)
                }
            }
            viewModel.messages.value = list
        }
        binding.tvMarkAllRead.setOnClickListener {
            viewModel.markAllRead()
        }
        val adapter = Adapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.messages.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            // Shown when the list is null or any message has hasRead false or null; for example
            // [true, null] gives index 1, so the button is shown.
            viewModel.showMarkAllRead.value = it == null || it.indexOfFirst { msg -> msg.hasRead != true } != -1
        }
    }

    private class ViewHolder(val itemBinding: MsgItemBinding): RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        override fun getItemCount(): Int {
            return viewModel.messages.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each bound message must have a non-null createTime, or the forced unwrap below
            // throws.
            val msg = viewModel.messages.value!![position]
            holder.itemBinding.msg = msg
            holder.itemBinding.tvTime.text = dateFormat.format(msg.createTime!!)
            val lp = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
            // Holders are recycled, so both margins are set on every branch; a single item takes
            // the first branch and gets no bottom margin.
            if (position == 0) {
                lp.topMargin = UiUtils.dp2px(6f)
                lp.bottomMargin = 0
            } else if (position == itemCount - 1) {
                lp.topMargin = 0
                lp.bottomMargin = UiUtils.dp2px(4f)
            } else {
                lp.topMargin = 0
                lp.bottomMargin = 0
            }
            holder.itemBinding.root.layoutParams = lp
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The click handlers read binding.msg at click time, so they follow whatever message
            // the holder is rebound to.
            val binding = MsgItemBinding.inflate(layoutInflater, parent, false)
            binding.tvMarkRead.setOnClickListener {
                viewModel.markRead(binding.msg!!.id!!)
            }
            binding.root.setOnClickListener {
                // 没有url的不做处理
                if (binding.msg?.detailUrl.isNullOrBlank()) {
                    return@setOnClickListener
                }
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("title", binding.msg!!.title)
                intent.putExtra("url", binding.msg!!.detailUrl!!)
                intent.putExtra("can_open_in_browser", true)
                requireContext().startActivity(intent)
            }
            return ViewHolder(binding)
        }
    }
}
