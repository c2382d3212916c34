/*
 * Contract for an interceptor that says whether it intercepts and passes button clicks, with an
 * int type and a Bundle, to an optional listener.
 */
package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

interface OrderBoomInterceptor {
    companion object {
        const val BUNDLE_KEY = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"
    }

    fun isIntercepted(): Boolean

    fun setDialogListener(onDialogListener: OnDialogListener?)

    interface OnDialogListener {
        /**
         * 按键点击事件
         */
        fun onButtonClick(type: Int, extras: Bundle)
    }
}
