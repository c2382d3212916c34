package com.didi.sdk.business.core.assistantwindow.api.model

import com.google.gson.annotations.SerializedName

/**
 * 爆单配置: the boom windows (server times in seconds) and how long before a window's start
 * the window counts as begun.
 */
data class OrderBoomConf(
    @SerializedName("time_diff") val timeDiff: Long? = null,
    @SerializedName("boom_ranges") val boomRanges: List<BoomRange>? = null
) {
    /**
     * One boom window; either end may be missing from the server's data.
     */
    data class BoomRange(
        @SerializedName("start_time") val startTime: Long? = null,
        @SerializedName("end_time") val endTime: Long? = null
    )
}
