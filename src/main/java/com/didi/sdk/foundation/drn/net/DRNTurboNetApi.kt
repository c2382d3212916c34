/*
 * Declares the Retrofit endpoints, each taking a full URL per call plus a header map. GET sends
 * params as a query string, fetchDataPostMap sends them as form fields, and the two body variants
 * post a prepared RequestBody. Only fetchDataPostBytes returns a raw ResponseBody; the rest return
 * String calls, which DRNStrCallback consumes.
 */
package com.didi.sdk.foundation.drn.net

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import okhttp3.RequestBody
import okhttp3.ResponseBody

internal interface DRNTurboNetApi {

    @GET
    fun fetchDataGet(
        @Url url: String,
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @QueryMap params: Map<String?, @JvmSuppressWildcards Any?>
    ): Call<String>

    @FormUrlEncoded
    @POST
    fun fetchDataPostMap(
        @Url url: String,
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @FieldMap params: Map<String?, @JvmSuppressWildcards Any?>
    ): Call<String>

    @POST
    fun fetchDataPostBody(
        @Url url: String,
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Call<String>

    @POST
    fun fetchDataPostBytes(
        @Url url: String,
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
