package com.didi.sdk.foundation.net

/**
 * The name the business modules give the HTTP client: every form hands out [NetClient].
 */
object NetEngine {
    /**
     * Every form returns the one NetClient instance.
     */
    @JvmStatic
    fun getInstance(): NetClient = NetClient.getInstance()

    @JvmStatic
    fun get(): NetClient = NetClient.getInstance()

    @JvmStatic
    fun instance(): NetClient = NetClient.getInstance()
}
