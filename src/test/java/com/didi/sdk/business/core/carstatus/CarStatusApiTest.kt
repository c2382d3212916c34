/*
 * Drives the process-wide car-status API through starting work, online and offline changes, and an
 * intercept whose face check fails. It checks the listener calls, the online flag and the active
 * flag that result. Because the API is a singleton, tearDown removes the listener and ends work,
 * so the next test starts offline and unobserved.
 */
package com.didi.sdk.business.core.carstatus

import android.os.Bundle
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineState
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarStatusApiTest {

    /**
     * Callbacks are appended as strings in the order they arrive, so one list assertion checks
     * both which callbacks fired and their order.
     */
    private val events = mutableListOf<String>()
    /**
     * Extends the provider's Adapter and overrides only the three callbacks this test records.
     */
    private val listener = object : OnlineStateBusinessServiceProvider.Adapter() {
        override fun onStateChanged(isOffline: Boolean) {
            events.add("offline=$isOffline")
        }

        override fun onStartOff(success: Boolean, extras: Bundle?) {
            events.add("start")
        }

        override fun onEndOff(success: Boolean, extras: Bundle?) {
            events.add("end")
        }
    }

    @After
    fun tearDown() {
        CarStatusApi.getInstance().removeListener(listener)
        // Ending work here also covers the second test, which starts work without a listener.
        CarStatusApi.getInstance().endOff()
    }

    /** Starting work: start, then online; the same state again tells nobody; going offline ends work. */
    @Test
    fun listenersHearStartChangeAndEnd() {
        val api = CarStatusApi.getInstance()
        api.addListener(listener)
        api.request(OnlineStateBusinessServiceProvider.Request.create(null))
        assertTrue(api.isOnline)
        // This sets the state it is already in, so, per the expected list, it adds no entry.
        api.setState(OnlineState.fromEventType(1))
        // Re-sends the API's own current wrapper, which again changes nothing and tells nobody.
        api.updateOnlineState(OnlineStateBusinessServiceProvider.Wrapper.of(api.onlineStateWrapper))
        // Going offline produces "offline=true" and then "end", in that order.
        api.setState(OnlineState.fromEventType(0))
        assertEquals(listOf("start", "offline=false", "offline=true", "end"), events)
        // After work ends, the API is no longer active.
        assertFalse(api.isActive)
    }

    /** A failed face check of an intercept ends work and tells the request's callback. */
    @Test
    fun failedInterceptEndsWork() {
        val api = CarStatusApi.getInstance()
        // Starts work directly, with no request and no listener.
        api.startOff()
        val results = mutableListOf<Boolean>()
        api.intercept(InterceptRequest.Builder().setFaceVerifyCallback(IDiFaceVerifyResultCallback { results.add(it) })
            .build(InterceptModel()))
        // While the face check is pending, the driver stays online.
        assertTrue(api.isOnline)
        // A failed result reaches the request's callback once with false, then ends work.
        api.onInterceptResult(false)
        assertEquals(listOf(false), results)
        assertFalse(api.isOnline)
    }
}
