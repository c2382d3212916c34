/*
 * Shows the order-boom page: a chart request fills the title, and its first boom period's date and
 * range drive the privilege list request, whose cards fill the list. The chart is requested once
 * on create and again whenever BoomPage's refresh hook fires. onDestroy clears that hook.
 */
package com.didi.sdk.business.core.home.orderboom.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.BoomPage
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeViewHolder
import com.didi.sdk.business.core.home.orderboom.viewmodel.OrderBoomViewModel
import com.didi.sdk.business.core.home.orderboom.viewmodel.PrivilegeListViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The order-boom page: the city's boom periods (the chart), then the privilege cards of the first
 * period.
 */
class OrderBoomActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context ?: return
            val intent = Intent(context, OrderBoomActivity::class.java)
            // A context that is not an Activity has no task to start into, so the page needs
            // FLAG_ACTIVITY_NEW_TASK; a null context starts nothing.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_home_activity_order_boom)
        val title = findViewById<TextView>(R.id.hh_order_boom_title)
        val adapter = MultiTypeAdapter()
        // Both callbacks handed to the card holder are empty on this page.
        adapter.register(PrivilegeListResponse.PrivilegeData.PrivilegeItem::class.java, PrivilegeViewHolder({ }, { _, _ -> }))
        findViewById<RecyclerView>(R.id.hh_order_boom_list).apply {
            layoutManager = LinearLayoutManager(this@OrderBoomActivity)
            this.adapter = adapter
        }
        val chartModel = ViewModelProvider(this)[OrderBoomViewModel::class.java]
        val listModel = ViewModelProvider(this)[PrivilegeListViewModel::class.java]
        chartModel.privilegeCharData.observe(this) { chart ->
            title.text = chart?.title
            val boom = chart?.boomList?.firstOrNull()
            // With no boom period in the chart, the list is still requested, with an empty date
            // and range.
            listModel.requestPrivilegeList(boom?.boomDate ?: "", boom?.boomRange ?: "")
        }
        listModel.privilegeData.observe(this) { data ->
            adapter.items = data?.privilegeList ?: emptyList<Any>()
            // Redraws all rows, as the whole item list was replaced; a null answer leaves the list
            // empty.
            adapter.notifyDataSetChanged()
        }
        // The hook captures this page's chart model, so onDestroy resets it to null to stop
        // refreshes reaching a finished page.
        BoomPage.getInstance().onRefresh = { chartModel.requestPrivilegeChart() }
        chartModel.requestPrivilegeChart()
    }

    override fun onDestroy() {
        BoomPage.getInstance().onRefresh = null
        super.onDestroy()
    }
}
