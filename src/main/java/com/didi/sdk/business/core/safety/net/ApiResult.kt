package com.didi.sdk.business.core.safety.net

import com.google.gson.annotations.SerializedName

/** The server's answer: errno 0 for success, else errmsg tells why. */
class ApiResult<T> {
    /**
     * Nullable: a body without errno leaves null, which is not 0.
     */
    @SerializedName("errno")
    var errno: Int? = null

    @SerializedName("errmsg")
    var errmsg: String? = null

    @SerializedName("data")
    var data: T? = null
}
