package com.didi.sdk.foundation.push.didi.listener.base

/** Hands the payload on as UTF-8 text. */
abstract class AbsStringDiPushListener : DiPushListener() {

    abstract fun onReceived(msg: String)

    /**
     * Malformed UTF-8 bytes become replacement characters rather than throwing.
     */
    override fun onPayload(payload: ByteArray) = onReceived(String(payload, Charsets.UTF_8))
}
