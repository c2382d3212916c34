/*
 * Checks that KVStorageFactory gives a SharedPreferences-backed store. A second store created for
 * the same name must see values written through the first. An editor batch of a put and a remove
 * must apply both and report its commit result through a callback awaited on the main thread.
 */
package com.didi.sdk.foundation.storage

import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.peltelin.driver.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KVStorageTest {

    @Test
    fun storeOfANameKeepsValuesAndCommitReportsOnTheMainThread() {
        // The app's start chose the SharedPreferences store.
        val store = KVStorageFactory().create("kv_test")
        assertTrue(store is SharedPreferencesStorage)
        store.putInt("n", 3)
        // A new factory and store for "kv_test" reads 3, so the value lives under the name rather
        // than in the store instance.
        assertEquals(3, KVStorageFactory().create("kv_test").getInt("n", 0))

        var committed: Boolean? = null
        store.edit().putString("k", "v").remove("n").commit { committed = it }
        // committed stays null until the callback runs, and the assertion needs it to be true.
        assertTrue(awaitMain { committed })
        assertEquals("v", store.getString("k", null))
        assertFalse(store.contains("n"))
    }
}
