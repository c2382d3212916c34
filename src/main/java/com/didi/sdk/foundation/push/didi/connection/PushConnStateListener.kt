package com.didi.sdk.foundation.push.didi.connection

/** The push link's connection state (1 connected, 0 connecting, -1 disconnected). */
interface PushConnStateListener {
    fun onStateChanged(state: Int)

    /** The result of re-joining after a kick-off. */
    interface Callback {
        fun success()
        // The code carries why re-joining failed; success has none.
        fun error(code: Int)
    }
}
