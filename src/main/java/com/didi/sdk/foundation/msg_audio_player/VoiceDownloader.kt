package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType

/**
 * Downloads a message voice with a GET of its URL; the callback hears the URL as the request id.
 */
class VoiceDownloader {

    fun download(callback: NetRequestCallback<ByteArray>, url: String) {
        // No common params and no token: the voice URL is fetched as given.
        val request = NetRequest.Builder().url(url).method(NetRequestType.GET).addCommonParams(false).setNeedToken(false).build()
        // The declared ByteArray type argument is what makes NetClient hand over the raw body
        // unread.
        NetClient.getInstance().send(request, object : NetRequestCallback<ByteArray> {
            // The request's id would be its path, null here; the URL is passed instead so the
            // callback knows which voice arrived.
            override fun onReceiveResponse(id: String?, response: ByteArray?) = callback.onReceiveResponse(url, response)

            override fun onReceiveError(id: String?, response: BaseNetResponse) = callback.onReceiveError(url, response)
        })
    }
}
