/*
 * Checks the local event registry, where functions are registered under a root view tag and an
 * event name. A JSON parameter string is routed to one of those functions or to an error object.
 * Every case goes through invoke, whose callback does nothing, so only the returned JSONObject is
 * examined.
 */
package com.didi.drn.localevent

import com.didi.drn.api.DRNFunction
import com.didi.drn.api.DRNFunctionCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class LocalEventModuleTest {
    /**
     * A callback that ignores what it receives, so the assertions rest only on the value that
     * invoke returns.
     */
    private val none = object : DRNFunctionCallback {
        override fun callback(result: JSONObject?) {}
    }

    private fun invoke(params: String) = LocalEventModule.invokeLocalEvent(params, none)

    @Test
    fun aRegisteredEventAnswersItsJsonAndUnknownOnesAnswerErrCodeMinusOne() {
        LocalEventModule.registerLocalEvent(7, mapOf(
            "echo" to object : DRNFunction {
                override fun invoke(params: JSONObject?, callback: DRNFunctionCallback) = JSONObject().put("got", params?.optInt("n"))
            },
            "quiet" to object : DRNFunction {
                override fun invoke(params: JSONObject?, callback: DRNFunctionCallback): JSONObject? = null
            }))

        assertEquals(3, invoke("""{"rootViewTag":7,"localEvent":"echo","eventParam":{"n":3}}""").getInt("got"))
        // A function that returns null is expected to give an empty object, not null.
        assertEquals("{}", invoke("""{"rootViewTag":7,"localEvent":"quiet"}""").toString())
        assertEquals("can not find localEvent", invoke("""{"rootViewTag":7,"localEvent":"none"}""").getString("errMsg"))
        assertEquals("can not find rootViewTag", invoke("""{"rootViewTag":8,"localEvent":"echo"}""").getString("errMsg"))
        // With no rootViewTag the lookup fails with error code -1.
        assertEquals(-1, invoke("""{"localEvent":"echo"}""").getInt("errCode"))

        // After tag 7 is unregistered, the same echo call falls to the not-found path.
        LocalEventModule.unRegisterLocalEvent(7)
        assertEquals(-1, invoke("""{"rootViewTag":7,"localEvent":"echo"}""").getInt("errCode"))
    }
}
