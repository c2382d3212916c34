package com.didi.sdk.business.core.smartcall

/**
 * 通话状态
 */
class CallStatus {
    /** The call states reported to the server, by code. */
    enum class Status(private val code: Int) {
        /**
         * These codes reach the server through getCode, so keep each state's number fixed when
         * adding or reordering states.
         */
        NONE_ACCEPT(1),
        ACCEPT_FINISH(2),
        CLICK_TO_HANGOF(3),
        CLICK_TO_HANGOF_MIDDLE(4),
        NO_PERMISSION(5);

        fun getCode(): Int = code
    }
}
