/*
 * Fills a recycled list row from a StrongInfo item and reacts to its button. onCreateViewHolder
 * inflates the layout binding once per holder, and onBindViewHolder then writes the item's title
 * and content into it and reports a show event. The button appears only when its text is
 * non-empty. A tap opens the button's url through H5Navigator with the context given to the
 * constructor, then reports a click.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.account

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.StateDetectReporter
import com.didi.sdk.business.core.statedetection.data.StateDetectBean.StrongInfo
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemStrongButtonStateDetectLayoutBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * Renders the strong-block item for the account unregistration status:
 * title, content and an optional button that opens a link.
 */
internal class DriverAccountStatusUnregisterViewBinder(
    private val mContext: Context
) : ItemViewBinder<StrongInfo, DriverAccountStatusUnregisterViewBinder.ViewHolder>() {

    /**
     * Keeps the generated binding so that binding an item can reach its views directly.
     */
    class ViewHolder(
        val binding: HhStateDetectionItemStrongButtonStateDetectLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * Passes false because RecyclerView attaches the row view to the parent itself.
         */
        val binding = HhStateDetectionItemStrongButtonStateDetectLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StrongInfo) {
        // This runs on every bind, so a row that is scrolled back into view is reported again.
        StateDetectReporter.trackShow(1, item.id)
        
        val binding = holder.binding
        
        // Set Title
        binding.title.text = item.title
        
        // Set content
        binding.content.text = item.content
        
        // Handle button
        if (!TextUtils.isEmpty(item.button?.text)) {
            // Visibility is set in both branches because a recycled holder keeps the state from
            // its previous item.
            binding.button.visibility = View.VISIBLE
            binding.button.setTextColor(binding.button.resources.getColor(R.color.white))
            binding.button.text = item.button?.text
            binding.button.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            binding.button.setOnClickListener {
                handleButtonClick(item)
            }
        } else {
            binding.button.visibility = View.GONE
        }
    }


    private fun handleButtonClick(item: StrongInfo) {
        // When the url is null nothing opens, but the click below is still reported.
        item.button?.url?.let { url ->
            H5Navigator.getInstance().open(mContext, url)
        }
        StateDetectReporter.trackClick(1, item.id, item.button?.text ?: "")
    }
}
