package com.didi.sdk.business.api.push

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Registers [CommonDiPushListener]s at run time. The push link's common-message dispatchers (the
 * protobuf and the JSON one) bind themselves here when the push starts; each listener added is
 * handed to every bound dispatcher, also to one bound later.
 */
class DiPushManager private constructor() {

    /**
     * Keeps each dispatcher's add and remove paired.
     */
    private class Dispatcher(val add: (CommonDiPushListener) -> Unit, val remove: (CommonDiPushListener) -> Unit)

    /**
     * A set, so a listener added twice reaches each dispatcher only once.
     */
    private val handlers = CopyOnWriteArraySet<CommonDiPushListener>()
    private val dispatchers = CopyOnWriteArrayList<Dispatcher>()

    fun bindDispatcher(add: (CommonDiPushListener) -> Unit, remove: (CommonDiPushListener) -> Unit) {
        val dispatcher = Dispatcher(add, remove)
        dispatchers.add(dispatcher)
        /**
         * A dispatcher bound late still gets every listener added before it.
         */
        handlers.forEach(add)
    }

    fun addApiMsgHandler(handler: CommonDiPushListener) {
        // add returns false for a duplicate, so the dispatchers are not told again.
        if (handlers.add(handler)) {
            dispatchers.forEach { it.add(handler) }
        }
    }

    fun removeApiMsgHandler(handler: CommonDiPushListener) {
        // Only a listener that was added here is removed from the dispatchers.
        if (handlers.remove(handler)) {
            dispatchers.forEach { it.remove(handler) }
        }
    }

    companion object {
        private val INSTANCE = DiPushManager()

        @JvmStatic
        fun getInstance(): DiPushManager = INSTANCE
    }
}
