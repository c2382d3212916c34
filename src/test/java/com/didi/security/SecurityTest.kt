/*
 * Covers three things: security setup on a JVM without the native library, an AES encrypt-decrypt
 * round trip through CryptoHelper, and URL lookup in the UrlCache singleton. Each test reads what
 * the code left behind: the ShadowLog records, the decrypted bytes, or the entries the cache
 * returns.
 */
package com.didi.security

import com.didichuxing.security.challenge.cache.ChallengeEntry
import com.didichuxing.security.challenge.cache.UrlCache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class SecurityTest {

    /** Its native library is not on the JVM: initialize ends, and the load failure is logged. */
    @Test
    fun initializeLogsTheLoadFailure() {
        // Clearing the log first means only this initialize call's errors are inspected.
        ShadowLog.clear()
        AppSecurityHelper.initialize()
        val errors = ShadowLog.getLogs().filter { it.type == android.util.Log.ERROR }
        assertTrue(errors.any { it.throwable is UnsatisfiedLinkError })
    }

    @Test
    fun cryptoHelperRoundTrip() {
        val key = CryptoHelper.getSecretKey()
        val enc = CryptoHelper.getCipher("AES/ECB/PKCS5Padding")
        // ECB takes no IV, so null is passed for the parameters.
        CryptoHelper.init(enc, Cipher.ENCRYPT_MODE, key, null)
        val sealed = CryptoHelper.doFinal(enc, CryptoHelper.getBytes("secret"))
        val dec = CryptoHelper.getCipher("AES/ECB/PKCS5Padding")
        // A second getSecretKey call is made for decryption, so the round trip holds only if it
        // returns the same key.
        CryptoHelper.init(dec, Cipher.DECRYPT_MODE, CryptoHelper.getSecretKey(), null)
        assertArrayEquals("secret".toByteArray(), CryptoHelper.doFinal(dec, sealed))
    }

    /** A host-only entry answers for every path of its host; an expired one is dropped on read. */
    @Test
    fun challengeCacheLookup() {
        val cache = UrlCache.getInstance()
        // An expiry 60 s ahead, so the entries stay live for the whole test.
        val far = System.currentTimeMillis() + 60_000
        cache.store(ChallengeEntry("a.example", "/x/y/", far))
        // The stored path "/x/y/" answers for "/x/y" without the trailing slash, while "/z" does
        // not match.
        assertEquals("/x/y/", cache.lookup("https://a.example/x/y")!!.path)
        assertNull(cache.lookup("https://a.example/z"))
        // A null path makes a host-only entry.
        cache.store(ChallengeEntry("b.example", null, far))
        assertEquals("b.example", cache.lookup("https://b.example/any/path")!!.host)
        // Expiry is 1 ms in the past, so the lookup finds nothing.
        cache.store(ChallengeEntry("c.example", "/p", System.currentTimeMillis() - 1))
        assertNull(cache.lookup("https://c.example/p"))
    }
}
