/*
 * Renders one privilege card in a multitype list: onCreateViewHolder inflates the card binding,
 * and onBindViewHolder fills the title texts and icon, builds a nested list of child rows, and
 * paints rounded gradient backgrounds with strokes for the card, the title box and its right tag.
 * Each color call gets a style taken from the item plus a default color, the gradient defaults
 * being held in the companion object. Child rows get a fresh MultiTypeAdapter on every bind, and
 * their clicks reach clickCallback together with the parent item, while showCallback runs once at
 * the end of each bind.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.binding.PrivilegeItemBinding as HhHomeLayoutPrivilegeItemBinding
import com.didi.sdk.business.core.home.orderboom.utils.PrivilegeColors
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ktx.colorResToHexString
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.withKotlinClassLinker

/**
 * Binds a privilege card together with its list of child items.
 */
class PrivilegeViewHolder(
    private val showCallback: ((PrivilegeListResponse.PrivilegeData.PrivilegeItem) -> Unit),
    private val clickCallback: ((PrivilegeListResponse.PrivilegeData.PrivilegeItem, PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> Unit),
) : ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeItem, PrivilegeViewHolder.ViewHolder>() {

    /**
     * These hex strings are computed once, when the companion object is first touched, from the
     * application context, so AppContextProvider must already hold a context by the time the first
     * card is bound.
     */
    companion object {
        val DEFAULT_CARD_BG_COLOR_START = R.color.color_FFD9B8.colorResToHexString(AppContextProvider.getInstance().appContext)
        val DEFAULT_CARD_BG_COLOR_END = R.color.color_FFF1E1.colorResToHexString(AppContextProvider.getInstance().appContext)
        val DEFAULT_LEFT_TAG_BG_COLOR = R.color.color_FFEFDB.colorResToHexString(AppContextProvider.getInstance().appContext)
        val DEFAULT_RIGHT_TAG_BG_COLOR_START = R.color.color_FEA530.colorResToHexString(AppContextProvider.getInstance().appContext)
        val DEFAULT_RIGHT_TAG_BG_COLOR_END = R.color.color_FE7409.colorResToHexString(AppContextProvider.getInstance().appContext)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated with attachToParent false because RecyclerView attaches the item view itself.
        val binding = HhHomeLayoutPrivilegeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: PrivilegeListResponse.PrivilegeData.PrivilegeItem
    ) {
        holder.binding.apply {
            tvTitleLeftTag.text = item.title?.titleStyle?.text
            tvTitleRightTag.text = item.title?.tagStyle?.text

            nivTitleIcon.loadUrl(item.title?.icon)
            // The child list is rebuilt before the styling below, so each bind replaces whatever
            // adapter a recycled holder carried.
            renderPrivilegeList(holder, item)

            // The 12dp pixel size is used for all four corners, so the card is evenly rounded.
            val radius = ResourceUtils.getDimensionPixelSize(R.dimen._12_dp).toFloat()
            val cardBackground = ResourceUtils.setGradient(
                GradientDrawable(),
                PrivilegeColors.getGradient(
                    item.cardType,
                    DEFAULT_CARD_BG_COLOR_START,
                    DEFAULT_CARD_BG_COLOR_END
                ),
                topLeft = radius, topRight = radius, bottomRight = radius, bottomLeft = radius
            )
            // The stroke is 0.5dp wide and its color depends on cardType, with
            // R.color.color_33FE7409 passed as the fallback resource.
            cardBackground.setStroke(
                ResourceUtils.getDimensionPixelSize(R.dimen._0_5_dp),
                PrivilegeColors.getSolidColor(
                    item.cardType,
                    R.color.color_33FE7409
                )
            )
            root.background = cardBackground

            // The 4dp radius is shared by the title box and its right tag so that their outer
            // corners line up.
            val llTitleRadius = ResourceUtils.getDimensionPixelSize(R.dimen._4_dp).toFloat()
            // Both gradient ends get the same default, so without a style color the left tag
            // background is a single solid color.
            val border = ResourceUtils.setGradient(
                GradientDrawable(),
                PrivilegeColors.getGradient(
                    item.title?.titleStyle,
                    DEFAULT_LEFT_TAG_BG_COLOR,
                    DEFAULT_LEFT_TAG_BG_COLOR
                ),
                topLeft = llTitleRadius, topRight = llTitleRadius, bottomRight = llTitleRadius, bottomLeft = llTitleRadius
            )

            border.setStroke(
                ResourceUtils.getDimensionPixelSize(R.dimen._0_5_dp),
                PrivilegeColors.getSolidColor(
                    item.title?.titleStyle,
                    R.color.color_7FFE7409
                )
            )
            llTitle.background = border

            tvTitleLeftTag.setTextColor(
                ResourceUtils.parseColor(
                    item.title?.titleStyle?.color,
                    R.color.color_FE7409
                )
            )

            // Only the right corners are rounded (topLeft and bottomLeft are 0f), so the right tag
            // joins the left tag flush and closes the title box on its right side.
            val bg = ResourceUtils.setGradient(
                GradientDrawable(),
                PrivilegeColors.getGradient(
                    item.title?.tagStyle,
                    DEFAULT_RIGHT_TAG_BG_COLOR_START,
                    DEFAULT_RIGHT_TAG_BG_COLOR_END
                ),
                topLeft = 0f, topRight = llTitleRadius, bottomRight = llTitleRadius, bottomLeft = 0f
            )

            tvTitleRightTag.background = bg

            tvTitleRightTag.setTextColor(
                ResourceUtils.parseColor(
                    item.title?.tagStyle?.color,
                    R.color.white
                )
            )
            // Runs on every bind, so a card that is scrolled away and rebound reports itself
            // again.
            showCallback.invoke(item)
        }

    }

    /**
     * Builds a new adapter for one card, with its child items and binders that close over that
     * card.
     */
    private fun renderPrivilegeList(
        holder: ViewHolder,
        item: PrivilegeListResponse.PrivilegeData.PrivilegeItem
    ) {
        val adapter = MultiTypeAdapter()
        // One child class is mapped to three binders, and PrivilegeChildBinderLambda picks which
        // one draws each child.
        adapter.register(PrivilegeListResponse.PrivilegeData.PrivilegeChildItem::class.java)
            .to(
                PrivilegeCommonChildViewHolder { childItem -> clickCallback.invoke(item, childItem) },
                PrivilegeBoomSpecialChildViewHolder { childItem -> clickCallback.invoke(item, childItem) },
                PrivilegeChildSpaceViewHolder()
            )
            .withKotlinClassLinker(PrivilegeChildBinderLambda)
        // Copying into a new list means a null childItems gives an empty list rather than a null
        // items value.
        val list = arrayListOf<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem>()
        item.childItems?.forEach {
            list.add(it)
        }
        adapter.items = list
        holder.binding.privilegeList.adapter = adapter
        // Nested scrolling is turned off so that the outer list takes the scroll gestures made
        // over the child rows.
        holder.binding.privilegeList.setHasFixedSize(true)
        holder.binding.privilegeList.isNestedScrollingEnabled = false
        // LinearLayoutManager defaults to a vertical orientation, so the children stack top to
        // bottom inside the card.
        holder.binding.privilegeList.layoutManager = LinearLayoutManager(holder.itemView.context)
    }

    /**
     * Holds the view binding of one privilege card.
     */
    class ViewHolder(val binding: HhHomeLayoutPrivilegeItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
