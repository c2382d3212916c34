/*
 * Tests PinnedTrustManager with two self-signed RSA certificates made by the JDK keytool, checking
 * that a chain of the pinned one passes, a stranger's fails with CertificateException, and an
 * empty chain or auth type fails with IllegalArgumentException.
 */
package com.telvevan.common.tracesdk.net

import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

/** The server's certificate must be issued and signed by the pinned one. */
@RunWith(RobolectricTestRunner::class)
class PinnedTrustManagerTest {

    /**
     * Runs the keytool of the JVM running the test to write a fresh PKCS12 keystore, waits for it,
     * then reads back the certificate stored under the alias name, with one password for both
     * store and key.
     */
    private fun selfSigned(name: String): X509Certificate {
        // The temp file is deleted first so keytool creates a new keystore instead of trying to
        // read an empty existing file.
        val store = File.createTempFile(name, ".p12").apply { delete() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        ProcessBuilder(keytool, "-genkeypair", "-alias", name, "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=$name", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.path,
            "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor()
        val ks = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        return ks.getCertificate(name) as X509Certificate
    }

    @Test
    fun onlyThePinnedSignerIsTrusted() {
        val pinned = selfSigned("pinned")
        val other = selfSigned("other")
        val manager = PinnedTrustManager(pinned)
        manager.checkServerTrusted(arrayOf(pinned), "RSA")
        assertThrows(CertificateException::class.java) { manager.checkServerTrusted(arrayOf(other), "RSA") }
        // An empty chain is refused as a bad argument, not as an untrusted certificate.
        assertThrows(IllegalArgumentException::class.java) { manager.checkServerTrusted(arrayOf(), "RSA") }
        assertThrows(IllegalArgumentException::class.java) { manager.checkServerTrusted(arrayOf(pinned), "") }
    }
}
