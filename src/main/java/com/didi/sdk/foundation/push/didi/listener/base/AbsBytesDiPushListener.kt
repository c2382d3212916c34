package com.didi.sdk.foundation.push.didi.listener.base

/** Hands the payload on as it came. */
abstract class AbsBytesDiPushListener : DiPushListener() {

    abstract fun onReceived(msg: ByteArray)

    /**
     * Nothing is copied or decoded; an empty payload arrives empty.
     */
    override fun onPayload(payload: ByteArray) = onReceived(payload)
}
