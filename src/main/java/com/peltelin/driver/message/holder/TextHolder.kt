/*
 * The base card that fills the title and text views; the image, notice and voice cards call its
 * bind first.
 */
package com.peltelin.driver.message.holder

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.R

/** A text message card: its title and its text. */
open class TextHolder(itemView: View, protected val callBack: ICardFactory.ViewHolderCallBack) : Holder(itemView) {

    /**
     * Nullable, so a layout without the view is skipped instead of failing.
     */
    private val title: TextView? = itemView.findViewById(R.id.hh_msg_title)
    private val content: TextView? = itemView.findViewById(R.id.hh_msg_content)

    override fun bind(msg: HomeMsg, index: Int) {
        title?.text = msg.mTitle
        // The body text comes from mExtendValue.
        content?.text = msg.mExtendValue
    }
}
