package com.didi.sdk.foundation.push.didi.listener.base

import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * Decodes the payload into [getPayloadMsgTypeClazz] and hands it to [onReceived].
 */
abstract class AbsNormalDiPushListener<T : Message> : DiPushListener() {

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    abstract fun onReceived(wire: Wire, msg: T)

    override fun onPayload(payload: ByteArray) {
        // A decode failure throws before onReceived; DiPushListener catches and logs it.
        onReceived(WIRE, WIRE.parseFrom(payload, getPayloadMsgTypeClazz()))
    }
}
