package com.didiglobal.rabbit.didihttp

import okhttp3.Cookie
import okhttp3.HttpUrl

// The fork's settings as their OkHttp twins.

internal fun didihttp.CookieJar.toOkClient(): okhttp3.CookieJar {
    val jar = this
    return object : okhttp3.CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) =
            jar.saveFromResponse(url.toString(), cookies.map { it.toString() })

        override fun loadForRequest(url: HttpUrl): List<Cookie> =
            jar.loadForRequest(url.toString()).mapNotNull { Cookie.parse(url, it) }
    }
}

internal fun didihttp.CertificatePinner.toOKPinner(): okhttp3.CertificatePinner {
    val builder = okhttp3.CertificatePinner.Builder()
    pins().forEach { (pattern, pins) -> builder.add(pattern, *pins.toTypedArray()) }
    return builder.build()
}

/**
 * Matched by the protocol's text form, e.g. "http/1.1"; Protocol.get throws IOException for an
 * unknown one.
 */
internal fun didihttp.Protocol.toOCClient(): okhttp3.Protocol = okhttp3.Protocol.get(toString())

/** A fork interceptor that is also an OkHttp interceptor has its own class as its twin. */
internal fun didihttp.Interceptor.okInterceptorClass(): Class<out okhttp3.Interceptor>? =
    (this as? okhttp3.Interceptor)?.javaClass
