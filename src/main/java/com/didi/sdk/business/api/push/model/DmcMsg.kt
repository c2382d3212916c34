package com.didi.sdk.business.api.push.model

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A DMC push message: its type and its body ("data", or the whole message when it has none) read
 * as the T that the listener's DmcDiPushListener<T> names.
 */
class DmcMsg<T>(json: JSONObject, listener: DmcDiPushListener<T>) {

    val type: Int = json.optInt("type")

    /**
     * When "data" is missing or not an object, the whole message, type field included, is read as
     * T.
     */
    val data: T = Gson().fromJson((json.optJSONObject("data") ?: json).toString(), bodyType(listener.javaClass))

    /** The body, as some listeners name it. */
    val msg: T
        get() = data

    private companion object {
        /**
         * Walks the listener's class and its superclasses to find the DmcDiPushListener<X> it
         * implements, and returns X. For example, a class implementing DmcDiPushListener<Foo>
         * gives Foo. A raw implementation gives Any, which Gson reads into plain maps and lists.
         */
        fun bodyType(cls: Class<*>): Type {
            var c: Class<*>? = cls
            while (c != null) {
                c.genericInterfaces.forEach { t ->
                    if (t is ParameterizedType && t.rawType == DmcDiPushListener::class.java) {
                        return t.actualTypeArguments[0]
                    }
                }
                c = c.superclass
            }
            return Any::class.java
        }
    }
}
