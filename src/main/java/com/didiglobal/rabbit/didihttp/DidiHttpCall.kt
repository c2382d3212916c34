/*
 * The OkHttp call is created once in the constructor, and its hashCode keys every report to
 * ReceiveDidiHttp, so the response or failure of one call shares a key.
 */
package com.didiglobal.rabbit.didihttp

import com.didiglobal.rabbit.didihttp.ReceiveDidiHttp.onFail
import com.didiglobal.rabbit.didihttp.ReceiveDidiHttp.onResponse
import didihttp.Call
import didihttp.Request
import didihttp.Response
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * A taken-over call: the fork's request run on OkHttp, its answer handed back as the fork's.
 */
class DidiHttpCall(
    okClient: OkHttpClient,
    private val didiRequest: Request,
    okRequest: okhttp3.Request
) : Call {
    private val call = okClient.newCall(okRequest)

    fun call(): okhttp3.Call = call

    override fun request() = didiRequest

    override fun execute(): Response = try {
        toDidi(call.execute())
    } catch (e: IOException) {
        didiRequest.onFail(call.hashCode(), e)
        throw e
    }

    override fun enqueue(callback: Call.Callback) = call.enqueue(object : okhttp3.Callback {
        override fun onFailure(c: okhttp3.Call, e: IOException) {
            didiRequest.onFail(call.hashCode(), e)
            callback.onFailure(this@DidiHttpCall, e)
        }

        override fun onResponse(c: okhttp3.Call, response: okhttp3.Response) {
            // If reading the body fails, the caller gets onFailure instead of onResponse, and the
            // failure is reported through the same path.
            val r = try {
                toDidi(response)
            } catch (e: IOException) {
                onFailure(c, e)
                return
            }
            callback.onResponse(this@DidiHttpCall, r)
        }
    })

    override fun cancel() = call.cancel()

    private fun toDidi(response: okhttp3.Response): Response = response.use {
        // OkHttp's header returns the last value, so a repeated header such as Set-Cookie keeps
        // only its final value.
        val headers = it.headers().names().associateWith { name -> it.header(name)!! }
        // The whole body is read into memory; a missing body becomes an empty array.
        Response(it.code(), headers, it.body()?.bytes() ?: ByteArray(0)).also { r -> didiRequest.onResponse(call.hashCode(), r) }
    }
}
