package com.didi.sdk.business.core.home

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Commands to the home page (32 reloads the home data, 4 asks for the listen-order guide), handed
 * to the pages that listen.
 */
object HomeCommandSender {
    const val CMD_LISTEN_ORDER_GUIDE = 4
    const val CMD_REQUEST_HOME_DATA = 32

    /**
     * A set copied on each write: a receiver may unregister itself inside send, and one lambda
     * registered twice is kept once.
     */
    private val receivers = CopyOnWriteArraySet<(Int) -> Unit>()

    fun register(receiver: (Int) -> Unit) {
        receivers.add(receiver)
    }

    fun unregister(receiver: (Int) -> Unit) {
        receivers.remove(receiver)
    }

    /**
     * Runs every receiver on the caller's thread, in the order they registered.
     */
    fun send(command: Int) {
        receivers.forEach { it(command) }
    }
}
