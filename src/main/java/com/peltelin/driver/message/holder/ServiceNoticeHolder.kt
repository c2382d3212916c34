/*
 * Adds to the text card a button that shows only when the message's action button has a URL; title
 * and text come from TextHolder.
 */
package com.peltelin.driver.message.holder

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.R

/** A service notice card: the title, the notice and its action link. */
class ServiceNoticeHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) : TextHolder(itemView, callBack) {

    override fun bind(msg: HomeMsg, index: Int) {
        super.bind(msg, index)
        // Set on every bind, so a recycled card hides the button again when the new message has no
        // URL.
        itemView.findViewById<TextView>(R.id.hh_msg_action)?.visibility =
            if (msg.mActionButton?.mUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
