package com.didiglobal.rabbit.didihttp

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The fork's request as an OkHttp request: same URL, method, headers and body.
 */
object RequestConverter {
    fun toOkRequest(request: didihttp.Request): okhttp3.Request {
        // No body when the fork's request has none; with no content type the body gets a null
        // media type.
        val body = request.body()?.let { RequestBody.create(request.contentType()?.let { MediaType.parse(it) }, it) }
        val builder = okhttp3.Request.Builder().url(request.url().toString()).method(request.method(), body)
        // header() replaces, so for a repeated name only its last value is sent.
        request.headers().forEach { (name, value) -> builder.header(name, value) }
        return builder.build()
    }
}
