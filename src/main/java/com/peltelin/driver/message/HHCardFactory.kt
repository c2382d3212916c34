/*
 * Maps a message card type number to a view holder for the message box list by inflating the
 * layout that matches the type. Every holder gets the same callback.
 */
package com.peltelin.driver.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.peltelin.driver.R
import com.peltelin.driver.message.holder.ImageHolder
import com.peltelin.driver.message.holder.ServiceNoticeHolder
import com.peltelin.driver.message.holder.SpeakerHolder
import com.peltelin.driver.message.holder.TextHolder

class HHCardFactory : ICardFactory {
    /**
     * Returns null for any type outside 0 to 3, so callers must handle an unknown card type.
     */
    override fun createCard(
        parent: ViewGroup,
        cardType: Int,
        callBack: ICardFactory.ViewHolderCallBack
    ): Holder? {
        // Each known type gets its own holder class and layout; for example, type 2 inflates the
        // image layout into an ImageHolder.
        return when (cardType) {
            // Passing parent with attachToRoot false gives the view the parent's layout params
            // without adding it to the parent.
            0 -> {
                // text
                TextHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.hh_main_msgbox_list_item_text,
                        parent, false), callBack
                )
            }

            1 -> {
                // speaker
                SpeakerHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.hh_main_msgbox_list_item_speaker,
                        parent, false), callBack
                )
            }

            2 -> {
                // img
                ImageHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.hh_main_msgbox_list_item_image,
                        parent, false), callBack
                )
            }

            3 -> {
                // 服务告知卡样式
                ServiceNoticeHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.hh_main_msgbox_list_item_service_notice,
                        parent, false), callBack
                )
            }

            else -> null
        }
    }
}
