/*
 * Binds the header row of a reward list: a title, plus a link text that shows a trailing arrow
 * icon only when a jump URL is present. bind accepts only items of type 7. Any other type throws
 * in debug builds and is only logged otherwise. A valid item goes to refresh, which skips
 * redrawing when the same head is bound again. The bound head is kept in a field so the click
 * handler can read its jump URL, add fr=1 and open it through H5Navigator before recording a
 * statistics event.
 */
package com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeightokridha

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.UrlBuilder
import com.didi.sdk.business.core.home.util.HomeStatistics
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

class HomeRewardListHeaderViewHolder(itemView: View) :
    HHHomeListAdapter.AbsViewHolder(itemView), View.OnClickListener {
    private val mTitleTv = itemView.findViewById<KfTextView>(R.id.tv_title)
    private val mAllTv = itemView.findViewById<KfTextView>(R.id.tv_all)
    /**
     * This is the last head shown. It stays null until a valid bind, and until then clicks do
     * nothing.
     */
    private var data: HomeRewardInfo.Data.Head? = null

    init {
        mAllTv.setOnClickListener(this)
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        if (itemData.type == 7) {
            refresh(itemData.data as HomeRewardInfo.Data.Head)
        } else {
            val message = "The type(${itemData.type}) mismatch, expect type is 7"
            if (ApiConfig.get().isDebug()) {
                throw IllegalStateException(message)
            } else {
                ApiLogger.get().logError(message)
            }
        }
    }

    private fun refresh(data: HomeRewardInfo.Data.Head) {
        // Compared with equals, so an equal head bound again leaves the views untouched.
        if (data == this.data) {
            return
        }
        this.data = data

        mTitleTv.text = data.title
        mAllTv.text = data.jumpText ?: ""
        // A non-empty URL gets an arrow chosen by isFunOrder. Otherwise the drawables are cleared
        // so a reused view does not keep an earlier arrow.
        if (data.jumpUrl != null && !StringUtils.isEmpty(data.jumpUrl)) {
            if (ApiConfig.get().isFunOrder()) {
                mAllTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.hh_home_ic_fun_order_reward_more,
                    0
                )
            } else {
                mAllTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.hh_home_ic_home_reward_more,
                    0
                )
            }
        } else {
            mAllTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

    }

    override fun onClick(v: View) {
        data?.let {
            // A null or empty URL makes the click a no-op, with no navigation and no statistics.
            val url = it.jumpUrl ?: return
            if (StringUtils.isEmpty(url)) return
            val builder = UrlBuilder(url)
            builder.addParam("fr", "1")
            H5Navigator.get().open(itemView.context, builder.build())
            HomeStatistics.onRewardClick()
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_list_header

        fun build(layoutInflater: LayoutInflater, group: ViewGroup?): HomeRewardListHeaderViewHolder {
            return HomeRewardListHeaderViewHolder(layoutInflater.inflate(LAYOUT_ID, group, false))
        }
    }
}
