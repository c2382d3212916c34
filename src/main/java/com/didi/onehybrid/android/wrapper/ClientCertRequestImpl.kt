/*
 * Adapts Android's ClientCertRequest to IClientCertRequest by passing each call through to the
 * wrapped request, which may be null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ClientCertRequest
import com.didi.onehybrid.api.wrapper.IClientCertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * 描述:安卓的ClientCertRequest的适配
 */
class ClientCertRequestImpl(private val request: ClientCertRequest?) : IClientCertRequest {
    override fun getKeyTypes(): Array<String>? {
        return request?.keyTypes
    }

    /**
     * Hands back the platform request itself, for callers needing the raw Android object.
     */
    override fun getOriginEntity(): Any? {
        return request
    }

    override fun getPrincipals(): Array<Principal>? {
        return request?.principals
    }

    override fun getHost(): String? {
        return request?.host
    }

    override fun getPort(): Int {
        // With no wrapped request the port reads as -1, while the other getters return null.
        return request?.port?: -1
    }

    /**
     * Proceed, ignore and cancel all do nothing when there is no wrapped request.
     */
    override fun proceed(privateKey: PrivateKey?, chain: Array<out X509Certificate>?) {
        request?.proceed(privateKey,chain)
    }

    override fun ignore() {
        request?.ignore()
    }

    override fun cancel() {
        request?.cancel()
    }

}
