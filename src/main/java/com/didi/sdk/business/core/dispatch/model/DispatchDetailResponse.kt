/*
 * Gson model of the dispatch detail answer. It holds a nullable data block with the task id,
 * status code, scene, title and content, plus the enum of status codes. Every field defaults to
 * null, so a key missing from the JSON stays null.
 */
package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** 调度任务详情 */
class DispatchDetailResponse : BaseNetResponse() {
    @SerializedName("data")
    val data: Data? = null

    class Data {
        @SerializedName("dispatch_id")
        val dispatchId: String? = null

        /** One of [DispatchTaskStatus]. */
        @SerializedName("status")
        val status: Int? = null

        /** Seconds until the detail is asked for again. */
        @SerializedName("scene")
        val scene: Int? = null

        @SerializedName("title")
        val title: String? = null

        @SerializedName("content")
        val content: String? = null
    }

    /**
     * Codes run from 1 to 6. Data.status is a raw Int, so callers compare it with value, and a
     * code outside 1 to 6 matches no entry.
     */
    enum class DispatchTaskStatus(val value: Int) {
        WAIT(1),
        ACCEPT(2),
        NAVI(3),
        ARRIVED(4),
        FINISHED(5),
        CANCELLED(6)
    }
}
