/*
 * Turns a ReportMsg into JSON, encodes it as single-line Base64 and sends it as the only "param"
 * field of a JSON body through the shared AppService. The call is asynchronous. The caller gets
 * nothing back: each outcome is only logged under the caller's tag.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object UploadDeviceMsgManager {

    /**
     * Built once, when the object is first used, and shared by every upload call.
     */
    private val mApiService: AppService = RetrofitWrapperNode.getInstance().createRabit(AppService::class.java)

    fun upload(tag: String, reportMsg: ReportMsg) {
        // NO_WRAP keeps the Base64 text on one line, so no newline ends up inside the JSON string
        // value.
        val reportJson = Gson().toJson(reportMsg).toByteArray().let {
            Base64.encodeToString(it, Base64.NO_WRAP)
        }
        val mediaType = MediaType.parse("application/json")
        val paramMap = mapOf("param" to reportJson.orEmpty())
        val executor =
            RequestBody.create(mediaType, Gson().toJson(paramMap, object : TypeToken<Map<String, String>>() {}.type))
        mApiService.uploadDeviceReportMsg(executor).enqueue(object : Callback<ApiResult<Void?>> {
            override fun onResponse(call: Call<ApiResult<Void?>>, response: Response<ApiResult<Void?>>) {
                // Success needs a parsed body with errno 0. A missing body or any other errno,
                // even with HTTP 200, is logged as a failure.
                if (response.body()?.errno == 0) {
                    ApiLogger.getInstance().info("SafetyCollect", "$tag, upload success")
                } else {
                    ApiLogger.getInstance().info(
                        "SafetyCollect",
                        "$tag, upload fail, errno=${response.body()?.errno}, errmsg=${response.body()?.errmsg}"
                    )
                }
            }

            // Runs for transport errors such as a timeout or no network, not for server error
            // codes.
            override fun onFailure(call: Call<ApiResult<Void?>>, t: Throwable) {
                ApiLogger.getInstance().info("SafetyCollect", "$tag, upload fail, ${t.message}")
            }
        })
    }
}
