/*
 * Builds each travel row in code as a vertical stack of title, subtitle and invite text. The
 * holder keeps the three text views, so binding needs no view lookups. Each bind writes the
 * travel's texts and sets two click listeners, one on the whole row and one on the invite text,
 * and both pass the same travel to their own lambda.
 */
package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.tools.utils.ktx.colorOf
import com.didi.sdk.tools.utils.ktx.stringOf
import me.drakeet.multitype.ItemViewBinder

/** A published travel of the header list: a tap opens it, its invite button asks for more orders. */
class TravelItemBinder(
    private val inviteMoreClick: (SFCTravelResponse.TravelItem?) -> Unit,
    private val travelItemClick: (SFCTravelResponse.TravelItem?) -> Unit
) : ItemViewBinder<HeadListItem.TravelItem, TravelItemBinder.ViewHolder>() {

    class ViewHolder(view: LinearLayout, val title: TextView, val subTitle: TextView, val invite: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val context = parent.context
        /**
         * Converts 12 dp to pixels for the padding on all four sides; at density 2 this is 24 px.
         */
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context).apply { setTextColor(colorOf(R.color.hh_sfc_text_main)) }
        val subTitle = TextView(context).apply { setTextColor(colorOf(R.color.hh_sfc_text_minor)) }
        val invite = TextView(context).apply {
            text = stringOf(R.string.hh_sfc_invite_more)
            setTextColor(colorOf(R.color.primary_color))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(subTitle)
            addView(invite)
        }
        return ViewHolder(root, title, subTitle, invite)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HeadListItem.TravelItem) {
        // A travel with null info leaves both text views empty instead of keeping a previous row's
        // texts.
        holder.title.text = item.travel.info?.title
        holder.subTitle.text = item.travel.info?.subTitle
        holder.itemView.setOnClickListener { travelItemClick(item.travel) }
        // The invite text handles its own taps, so tapping it calls only inviteMoreClick and not
        // travelItemClick.
        holder.invite.setOnClickListener { inviteMoreClick(item.travel) }
    }
}
