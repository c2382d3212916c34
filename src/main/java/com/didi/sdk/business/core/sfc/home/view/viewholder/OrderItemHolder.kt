/*
 * Binds one order card in a multitype RecyclerView list. The binder inflates the item layout and
 * passes each OrderItem, with its adapter position, to ViewHolder.bind. bind fills the title,
 * subtitle, highlight, tags, button text and an optional gradient top-right tag. The title and
 * subtitle widths are sized only after their containers have been laid out. Taps on the grab
 * button and on the whole card go to the two callbacks given to the binder, then log a tracking
 * event whose page attribute depends on whether travelId is set.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutOrderItemBinding
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType.OrderItem
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.color
import com.didi.sdk.tools.utils.ktx.dimen
import me.drakeet.multitype.ItemViewBinder

/**
 * Both callbacks and travelId are handed unchanged to every ViewHolder it creates, so all cards
 * bound by one binder share them.
 */
class OrderItemHolder(
    private val inviteBlock: (passengerCard: SFCOrderResponse.PassengerCard?, cheatModel: BroadOrderCheatModel?) -> Unit,
    private val cardClickBlock: (passengerCard: SFCOrderResponse.PassengerCard?) -> Unit,
    private val travelId: String? = null,
): ItemViewBinder<OrderItem, OrderItemHolder.ViewHolder>() {
    companion object {
        /**
         * Fixed gap subtracted from the container width when capping title and subtitle widths; it
         * is resolved once, when the companion object is initialized.
         */
        private val ADDRESS_SPACE_WIDTH = dimen(R.dimen._18_dp)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhSfcLayoutOrderItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, inviteBlock, cardClickBlock, travelId)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderItem) {
        // The position only picks the card's top margin, which bind sets to 10dp for position 0
        // (or below) and 0 otherwise.
        holder.bind(item, holder.absoluteAdapterPosition)
    }
    class ViewHolder(
        private val binding: HhSfcLayoutOrderItemBinding,
        private val inviteBlock: (passengerCard: SFCOrderResponse.PassengerCard?, cheatModel: BroadOrderCheatModel?) -> Unit,
        private val cardClickBlock: (passengerCard: SFCOrderResponse.PassengerCard?) -> Unit,
        private val travelId: String?,
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is reset on each call, including visibility and margins in both branches,
         * because a recycled holder keeps whatever the previous item set.
         */
        fun bind(data: OrderItem, position: Int) {
            val cardInfo = data.passengerCard?.cardInfo
            val grabButton = binding.grabButton
            grabButton.setOrderId(data.passengerCard?.cardInfo?.orderId)
            ResourceUtils.setTextOrGone(binding.tvMatchText, data.passengerCard?.matchText?.text)
            binding.tvMatchHint.setText(data.passengerCard?.hint?.text)

            // Null parts become "" so measureText in the layout callbacks always gets a non-null
            // string.
            val title = cardInfo?.title ?: ""
            val titleSuffix = cardInfo?.titleSuffix ?: ""

            // Limit the title width so that the suffix still fits into the container
            binding.titleContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once the container has a real width; the listener is removed first so each
                // registration runs only once.
                override fun onGlobalLayout() {
                    binding.titleContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.tvTitle.layoutParams = binding.tvTitle.layoutParams.apply {
                        val maxSuffixWidth = binding.tvTitleSuffix.paint.measureText(titleSuffix).toInt()
                        // The suffix reservation is capped at half the container. For example,
                        // with a 300px container, a 36px gap and a suffix measuring 200px, the
                        // reservation is min(200, 150) = 150, so the title may take 300 - 36 - 150
                        // = 114px.
                        val maxTitleWidth = binding.titleContainer.width - ADDRESS_SPACE_WIDTH - minOf(maxSuffixWidth, binding.titleContainer.width / 2)
                        val titleWidth = binding.tvTitle.paint.measureText(title).toInt()
                        // A title measuring 90px keeps 90px and does not stretch, while one
                        // measuring 140px is cut to the 114px limit.
                        width = minOf(titleWidth, maxTitleWidth)
                    }
                }
            })

            binding.tvTitle.text = title
            binding.tvTitleSuffix.text = titleSuffix

            val subTitle = cardInfo?.subtitle ?: ""
            val subtitleSuffix = cardInfo?.subtitleSuffix ?: ""

            // Applies the same width capping as the title row, using the subtitle container and
            // its suffix text.
            binding.subtitleContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.subtitleContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.tvSubtitle.layoutParams = binding.tvSubtitle.layoutParams.apply {
                        val maxSuffixWidth = binding.tvSubtitleSuffix.paint.measureText(subtitleSuffix).toInt()
                        val maxTitleWidth = binding.subtitleContainer.width - ADDRESS_SPACE_WIDTH - minOf(maxSuffixWidth, binding.subtitleContainer.width / 2)
                        val titleWidth = binding.tvTitle.paint.measureText(subTitle).toInt()
                        width = minOf(titleWidth, maxTitleWidth)
                    }
                }
            })

            binding.tvSubtitle.text = cardInfo?.subtitle
            binding.tvSubtitleSuffix.text = subtitleSuffix

            binding.tvHighlight.text = StringUtils.highlight(data.passengerCard?.highlight?.text, 17, color(
                R.color.color_FA6528), true)

            grabButton.setText(data.passengerCard?.button?.text)

            // The first card gets extra space above it, and later cards sit flush.
            binding.root.layoutParams = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = if (position > 0) 0 else dimen(R.dimen._10_dp)
            }

            val tags = data.passengerCard?.tags ?: listOf()
            // A missing tag list becomes an empty one, so tags left over from a recycled item are
            // replaced.
            binding.tagList.setTags(ArrayList(tags))

            val topRightTag = data.passengerCard?.topRightTag
            // When the top-right tag is shown, the tag row moves down to 25dp to leave room for
            // it. Otherwise it stays at 15dp.
            if (topRightTag?.isVisible == true) {
                (binding.tagLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dimen(R.dimen._25_dp)
                binding.tvTopRightTag.visibility = View.VISIBLE
                // Server colour strings go to parseColor together with a resource colour, which is
                // passed as the default.
                val startColor = ResourceUtils.parseColor(topRightTag.startColor, R.color.color_FEF2E9)
                val endColor = ResourceUtils.parseColor(topRightTag.endColor,R.color.color_FEF2E9)
                val topRound = dimen(R.dimen._16_dp).toFloat()
                val bottomRound = dimen(R.dimen._8_dp).toFloat()
                binding.tvTopRightTag.text = topRightTag.text
                binding.tvTopRightTag.setTextColor(ResourceUtils.parseColor(topRightTag.textColor,
                    R.color.color_white))
                binding.tvTopRightTag.background = ResourceUtils.setGradient(
                    GradientDrawable(), startColor, endColor,
                    GradientDrawable.Orientation.LEFT_RIGHT, 0.0f, topRound, 0f, bottomRound)
            } else {
                binding.tvTopRightTag.visibility = View.GONE
                (binding.tagLayout.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dimen(R.dimen._15_dp)
            }

            setClickListeners(data)
        }

        /**
         * Called on every bind so that each listener captures the current item and replaces the
         * one from the previous item.
         */
        private fun setClickListeners(data: OrderItem) {
            binding.grabButton.setOnClickListener {
                // Taps that isFastDoubleClick reports as a fast repeat are dropped, so neither the
                // callback nor the event fires.
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener

                // The cheat model is read from the button at tap time, not when the card was
                // bound.
                inviteBlock.invoke(data.passengerCard, binding.grabButton.getCheatModel())
                OmegaTracker.getInstance().trackEvent("hh_sfc_ordercard_invite_ck", getTrackAttrs(data))
            }

            binding.root.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener

                cardClickBlock.invoke(data.passengerCard)
                OmegaTracker.getInstance().trackEvent("hh_sfc_ordercard_ck", getTrackAttrs(data))
            }
        }

        /**
         * The page is "sfc_home" when travelId is non-empty and "sfc_join_order" otherwise.
         * travel_id and order_id may be null.
         */
        private fun getTrackAttrs(data: OrderItem) = mapOf(
            "travel_id" to travelId,
            "order_id" to data.passengerCard?.cardInfo?.orderId,
            "page" to if (StringUtils.isNotEmpty(travelId)) "sfc_home" else "sfc_join_order"
        )
    }
}
