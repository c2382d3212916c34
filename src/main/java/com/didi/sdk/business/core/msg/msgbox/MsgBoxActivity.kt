/*
 * Builds the message box and drives its paging. onCreate binds the MsgViewModel's live data
 * (messages, empty view, tabs, current tab and footer state) to the views, and every request goes
 * through requestListWithTabs with a RequestParams and the shared RequestParamsManager. The
 * moreType field links the scroll listener and the tab taps: clearing it blocks another load-more
 * until the view model posts a new footer state. Cards come from the card factory in
 * MsgApiImpl.config, and without that factory every card is an empty view.
 */
package com.didi.sdk.business.core.msg.msgbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.msg.R
import com.didi.sdk.business.core.msg.api.MsgApiImpl
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.didi.sdk.business.core.msg.msgbox.action.MsgClickRouter
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.MsgViewModel
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParams
import com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params.RequestParamsManager

/**
 * The message box: the answer's tabs above the current tab's messages, as cards of the host's card
 * factory; a tap on a tab shows that tab's messages, a scroll to the last message adds the next page
 * while more may follow, and the cached page shows when the request fails.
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
            // Only a non-Activity context needs the new-task flag; from an Activity the box opens
            // in that Activity's task.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Shared by every request so that load-more can ask for pageNumber + 1; a tab tap resets it to
     * 1.
     */
    private val paramsManager = RequestParamsManager()

    /** The footer state of the last answer; null while a request is on its way. */
    private var moreType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_msg_activity_msg_box)
        // Scoped to this activity, so the view model and its loaded data survive a configuration
        // change.
        val viewModel = ViewModelProvider(this)[MsgViewModel::class.java]
        val adapter = CardAdapter(viewModel)
        val list = findViewById<RecyclerView>(R.id.hh_msg_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val empty = findViewById<View>(R.id.hh_msg_empty)
        // setData clears and refills the adapter, so each posted list replaces everything shown.
        viewModel.homeMsgList.observe(this) { adapter.setData(it) }
        viewModel.emptyShowing.observe(this) { empty.visibility = if (it) View.VISIBLE else View.GONE }
        val tabs = findViewById<LinearLayout>(R.id.hh_msg_tabs)
        viewModel.tabs.observe(this) { showTabs(tabs, it, viewModel) }
        viewModel.currentType.observe(this) { markTab(tabs, it) }
        viewModel.moreType.observe(this) { moreType = it }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 10 cards, the last visible index 9 equals itemCount - 1, so the
                // next page is asked for only if moreType is SHOW_LOAD_MORE.
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (moreType == MsgViewModel.SHOW_LOAD_MORE && last == adapter.itemCount - 1) {
                    // Cleared before the request, so later scroll events during the request don't
                    // ask for the same page again; the moreType observer sets it again.
                    moreType = null
                    viewModel.requestListWithTabs(paramsManager, RequestParams(viewModel.mTabType, 1, paramsManager.pageNumber + 1))
                }
            }
        })
        // First load: tab type 0, refresh type 2 (first load), page 1.
        viewModel.requestListWithTabs(paramsManager, RequestParams(0, 2, 1))
    }

    /** The answer's tabs by name; a tap asks that tab's first page. */
    private fun showTabs(bar: LinearLayout, tabs: List<PagerInfo.Tab>, viewModel: MsgViewModel) {
        // Clears the bar, so a new answer's tabs replace the old ones rather than add to them.
        bar.removeAllViews()
        for (tab in tabs) {
            bar.addView(TextView(this).apply {
                text = tab.mTabName
                // markTab compares this tag with the current tab type.
                tag = tab.mTabType
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    // A tap resets the paging and blocks load-more until the new answer's footer
                    // state arrives.
                    moreType = null
                    paramsManager.pageNumber = 1
                    viewModel.requestListWithTabs(paramsManager, RequestParams(tab.mTabType, 2, 1))
                }
            })
        }
        // Marks the selection right away, because currentType may have been posted before these
        // tab views existed.
        markTab(bar, viewModel.currentType.value)
    }

    private fun markTab(bar: LinearLayout, tabType: Int?) {
        for (i in 0 until bar.childCount) {
            val tab = bar.getChildAt(i) as TextView
            // Boxed Int equality; a null tabType selects no tab.
            tab.isSelected = tab.tag == tabType
            tab.setTextColor(getColor(if (tab.isSelected) R.color.primary_color else R.color.color_666666))
        }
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

        /**
         * The card type is the view type, so the factory gets mCardType as viewType.
         */
        override fun getItemViewType(position: Int) = msgs[position].mCardType

        /**
         * With no config or no card factory, the holder wraps an empty View.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            MsgApiImpl.config?.cardFactory?.createCard(parent, viewType, this)
                ?: object : RecyclerView.ViewHolder(View(parent.context)) {}

        /**
         * A holder that is not a BaseCardHolder is not bound, but it still gets the tap handler.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? com.didi.sdk.business.core.msg.api.config.BaseCardHolder)?.bind(msgs[position], position)
            // A tap on the card is a tap on the message body (click mode 3).
            holder.itemView.setOnClickListener { MsgClickRouter.handleMsgClick(it.context, msgs[holder.adapterPosition], 3) }
        }

        /**
         * Cards report changes to the unread count through this callback, and the adapter passes
         * them to the view model.
         */
        override fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg) {
            viewModel.updateMsgCount(msgCount)
        }
    }
}
