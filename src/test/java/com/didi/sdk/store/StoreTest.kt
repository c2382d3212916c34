/*
 * Checks the store package with Robolectric: MemoryCache expiry by TTL, a SecureStore that returns
 * nothing after a save, and a SecureStore whose file stays after it is opened again.
 */
package com.didi.sdk.store

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    @Test
    fun memoryCacheExpiryFollowsTheTtl() {
        val cache = MemoryCache<String>()
        cache.put("kept", "1", MemoryCache.NO_EXPIRY.toLong())
        cache.put("stale", "2", MemoryCache.ALWAYS_EXPIRED.toLong())
        assertFalse(cache.isExpired("kept"))
        assertTrue(cache.isExpired("stale"))
        // An expired entry is still returned by `get`; expiry is only reported by `isExpired`.
        assertEquals("2", cache.get("stale"))
        // A key that was never stored counts as expired.
        assertTrue(cache.isExpired("missing"))
    }

    @Test
    fun secureStoreKeepsNothingWithoutNativeCrypto() {
        val store = SecureStore(RuntimeEnvironment.getApplication(), "secure")
        store.save("token", StoreValue("secret".toByteArray()))
        assertNull(store.load("token"))
    }

    @Test
    fun secureStoreOpenedAgainKeepsWhatWasSaved() {
        val app = RuntimeEnvironment.getApplication()
        SecureStore(app, "kept").apply { setFlag("seen", true); flush() }
        SecureStore(app, "kept")
        // The directory `filesDir/kept` must hold at least one file after the second open.
        assertTrue(File(app.filesDir, "kept").list()!!.isNotEmpty())
    }
}
