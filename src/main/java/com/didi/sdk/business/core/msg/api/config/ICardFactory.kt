/*
 * Defines a factory that builds a card holder for a parent view and view-type code, possibly
 * returning null.
 */
package com.didi.sdk.business.core.msg.api.config

import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg

interface ICardFactory {

    fun createCard(parent: ViewGroup, viewType: Int, callBack: ViewHolderCallBack): Holder?

    interface ViewHolderCallBack {
        fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg)
    }
}
