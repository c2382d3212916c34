package com.didi.sdk.business.core.dispatch.api

/** 主动接单: the result of the driver's last request to take a dispatch task. */
object DispatchRequest {

    enum class RequestResult(val value: Int) {
        NONE(0),
        REQUEST_SUCCESS(1),
        REQUEST_FAIL(2)
    }

    /** One of [RequestResult]'s values; [RequestResult.NONE] until a request has answered. */
    @Volatile
    var result: Int = RequestResult.NONE.value
        private set

    @JvmStatic
    fun updateResult(value: Int) {
        // The value is not checked against RequestResult.
        result = value
    }
}
