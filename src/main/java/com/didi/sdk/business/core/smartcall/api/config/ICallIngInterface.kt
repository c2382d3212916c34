package com.didi.sdk.business.core.smartcall.api.config

import android.view.View
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/**
 * The calling view the host app supplies (see [ICreateSmartCallView]): it rings, is answered or
 * hung up, and tells the SDK when it is done.
 */
interface ICallIngInterface {
    fun initView()

    fun handlerInit(securityCallEntity: SecurityCallEntity)

    /**
     * SmartCallManager adds this view to the current page's content root, so it must not already
     * have a parent.
     */
    fun getView(): View

    fun onCallFinish()

    fun refresh(state: Int)

    /**
     * SmartCallManager calls this on the main thread, just before the view is removed from its
     * parent.
     */
    fun clear()

    fun setInterruptFinished(isFinished: Boolean)

    fun setOnAnswerClickListener(listener: OnAnswerClickListener)

    fun setOnNotifyListener(listener: OnNotifyListener)

    interface OnAnswerClickListener {
        fun onAnswerClick()

        fun onCallEnd()
    }

    /** The call is over (finished, refused or unanswered). */
    interface OnNotifyListener {
        fun onNotify()
    }
}
