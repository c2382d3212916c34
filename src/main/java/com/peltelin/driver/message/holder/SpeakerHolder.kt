/*
 * Adds to the text card a tap on the speaker view that plays the audio at the message's link. The
 * card's title and text are bound by TextHolder.
 */
package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayer
import com.peltelin.driver.R

/** A voice message card: a tap on its speaker plays the message. */
class SpeakerHolder(itemView: View, callBack: ICardFactory.ViewHolderCallBack) : TextHolder(itemView, callBack) {

    override fun bind(msg: HomeMsg, index: Int) {
        super.bind(msg, index)
        // The listener is replaced on every bind, so a recycled card plays the message it last
        // showed.
        itemView.findViewById<View>(R.id.hh_msg_speaker)?.setOnClickListener {
            MsgAudioPlayer.getInstance().play(msg.mPortalUrl, msg.mMsgId, 0, null)
        }
    }
}
