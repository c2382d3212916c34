package com.didi.sdk.business.core.msg.msgbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.msg.R
import com.didi.sdk.business.core.msg.api.MsgApiImpl
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.didi.sdk.business.core.msg.msgbox.action.MsgClickRouter
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.MsgViewModel
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager

/**
 * The message box: the first tab's messages, as cards of the host's card factory; the cached page
 * shows when the request fails.
 */
class MsgBoxActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start() {
            val context: Context = AppContextProvider.getInstance().context
            context.startActivity(Intent(context, MsgBoxActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MsgBoxActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val paramsManager = RequestParamsManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_msg_activity_msg_box)
        val viewModel = ViewModelProvider(this)[MsgViewModel::class.java]
        val adapter = CardAdapter(viewModel)
        val list = findViewById<RecyclerView>(R.id.hh_msg_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val empty = findViewById<View>(R.id.hh_msg_empty)
        viewModel.homeMsgList.observe(this) { adapter.setData(it) }
        viewModel.emptyShowing.observe(this) { empty.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.requestListWithTabs(paramsManager, RequestParams(0, 2, 1))
    }

    private class CardAdapter(private val viewModel: MsgViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        ICardFactory.ViewHolderCallBack {
        private val msgs = ArrayList<HomeMsg>()

        fun setData(data: List<HomeMsg>) {
            msgs.clear()
            msgs.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount() = msgs.size

        override fun getItemViewType(position: Int) = msgs[position].mCardType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            MsgApiImpl.config?.cardFactory?.createCard(parent, viewType, this)
                ?: object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? com.didi.sdk.business.core.msg.api.config.BaseCardHolder)?.bind(msgs[position], position)
            // A tap on the card is a tap on the message body (click mode 3).
            holder.itemView.setOnClickListener { MsgClickRouter.handleMsgClick(it.context, msgs[holder.adapterPosition], 3) }
        }

        override fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg) {
            viewModel.updateMsgCount(msgCount)
        }
    }
}
