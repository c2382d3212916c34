package com.peltelin.driver.message.holder

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.R

/** An image message card: the picture at the message's link, under its title. */
class ImageHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) : TextHolder(itemView, callBack) {

    override fun bind(msg: HomeMsg, index: Int) {
        super.bind(msg, index)
        // Skipped when the layout has no image view; Glide is bound to the view, so the load
        // follows its lifecycle.
        itemView.findViewById<ImageView>(R.id.hh_msg_image)?.let { Glide.with(it).load(msg.mPortalUrl).into(it) }
    }
}
