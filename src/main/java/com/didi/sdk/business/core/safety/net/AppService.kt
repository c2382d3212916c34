/*
 * Retrofit API of the safety server; it uploads a device report.
 */
package com.didi.sdk.business.core.safety.net

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The safety collect server's API. */
interface AppService {
    /**
     * The path is relative to the Retrofit base URL; the answer carries no data, only errno and
     * errmsg.
     */
    @POST("safety/collect/uploadDeviceReportMsg")
    fun uploadDeviceReportMsg(@Body body: RequestBody): Call<ApiResult<Void?>>
}
