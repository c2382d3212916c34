/*
 * Shows driver tools as sidebar rows in a RecyclerView. The adapter inflates the same row layout
 * for every holder. Each holder looks up its icon, name and tips views once in findViews, then
 * fills them from a DriverTool in bind. bind also stores the item as the row's tag and attaches
 * clickListener, so a click can read the bound tool back from the view.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.tools.getDimension
import com.didi.sdk.foundation.tools.parseColor
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerAdapter
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder

class HomeSidebarAdapter : BaseRecyclerAdapter<HomeDIndexResponse.DriverTool, HomeSidebarAdapter.SideBarHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SideBarHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.hh_home_layout_side_bar_item, parent, false)
        return SideBarHolder(itemView)
    }

    class SideBarHolder(itemView: View) : BaseRecyclerViewHolder<HomeDIndexResponse.DriverTool>(itemView) {
        /**
         * Set by findViews and null until it has run.
         */
        private var mIcon: NetImageView? = null
        private var mContent: KfTextView? = null
        private var mTipsView: KfTextView? = null

        override fun findViews(itemView: View) {
            super.findViews(itemView)
            mIcon = itemView.findViewById(R.id.icon)
            mContent = itemView.findViewById(R.id.content)
            mTipsView = itemView.findViewById(R.id.tv_tips)
        }

        override fun bind(itemData: HomeDIndexResponse.DriverTool, position: Int) {
            setVisible(true)
            val iconUrl: String = itemData.mToolIconUrl
            // An empty URL falls back to a bundled default icon, and ApiConfig.isFunOrder() picks
            // which of the two defaults is used.
            if (iconUrl.isEmpty()) {
                if (ApiConfig.getInstance().isFunOrder()) {
                    mIcon?.setImageRes(R.drawable.hh_home_ic_fun_order_go_pick_station_default)
                } else {
                    mIcon?.setImageRes(R.drawable.hh_home_icon_go_pick_station_default)
                }
            } else {
                mIcon?.setImageUrl(itemData.mToolIconUrl)
            }
            mContent?.text = itemData.mToolName
            // When neither dark nor light mode is reported, the text color is left as it was, so a
            // recycled row keeps its earlier color.
            if (ApiConfig.getInstance().isDarkMode()) {
                mContent?.setTextColor(ContextCompat.getColor(AppContextProvider.getInstance().getAppContext(), R.color.color_white))
            } else if (ApiConfig.getInstance().isLightMode()) {
                mContent?.setTextColor(ContextCompat.getColor(AppContextProvider.getInstance().getAppContext(), R.color.color_000000))
            }

            refreshTips(itemData)

            itemView.tag = itemData
            itemView.setOnClickListener(clickListener)
        }

        /**
         * Shows the tips badge only when StringUtils.Highlighter finds tipsText non-empty.
         * Otherwise GONE hides it without leaving space, and a recycled row drops an old badge.
         */
        private fun refreshTips(data: HomeDIndexResponse.DriverTool) {
            if (!StringUtils.Highlighter.isEmpty(data.tipsText)) {
                mTipsView!!.visibility = View.VISIBLE
                mTipsView!!.text = data.tipsText
                // Color.BLACK is passed to parseColor as its fallback argument for the tips text
                // color.
                mTipsView!!.setTextColor(data.tipsTextColor.parseColor(Color.BLACK))

                val bg = GradientDrawable()
                // The badge background is a left-to-right linear gradient from the start color to
                // the end color, with rounded corners and a thin stroke sized from dimension
                // resources.
                bg.setColors(intArrayOf(
                    data.tipsBgStartColor.parseColor(),
                    data.tipsBgEndColor.parseColor()
                ))
                bg.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                bg.gradientType = GradientDrawable.LINEAR_GRADIENT
                bg.cornerRadius = getDimension(R.dimen._10_5_dp).toFloat()
                bg.setStroke(
                    getDimension(R.dimen._1_dp),
                    data.tipsBgStrokeColor.parseColor()
                )
                mTipsView!!.background = bg
            } else {
                mTipsView!!.visibility = View.GONE
            }
        }
    }
}
