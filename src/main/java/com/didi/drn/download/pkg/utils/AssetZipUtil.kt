/*
 * Decrypts bundle zips from assets or from a file into a target file, and both paths use one
 * private routine. Each public method catches any exception, logs it and returns false, so callers
 * see only success or failure.
 */
package com.didi.drn.download.pkg.utils

import android.content.Context
import java.io.File
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

/**
 * AES decryption of bundle zips. The tree holds no key: it is the setting `drn.bundle.aes.key`
 * (16, 24 or 32 characters); with none set every decryption fails.
 */
object AssetZipUtil {
    private const val KEY_PROPERTY = "drn.bundle.aes.key"

    /** Decrypts the asset assetDir/zipName into filesDir/outDir/outName. */
    fun decryptAssetZip(context: Context, assetDir: String, zipName: String, outDir: String, outName: String): Boolean {
        val out = File(File(context.filesDir, outDir), outName)
        return try {
            context.assets.open(assetDir + zipName).use { decrypt(it, out) }
        } catch (e: Exception) {
            DownloadLogger.error("decryptAssetZip, ${e.message}")
            false
        }
    }

    fun decryptFile(input: File, output: File): Boolean = try {
        input.inputStream().use { decrypt(it, output) }
    } catch (e: Exception) {
        DownloadLogger.error("decryptFile, ${e.message}")
        false
    }

    private fun decrypt(input: InputStream, output: File): Boolean {
        // With the property unset this returns false before the output file is touched.
        val key = System.getProperty(KEY_PROPERTY) ?: return false
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The key string's bytes are the AES key, so its length selects a 128, 192 or 256-bit key.
        // Any other length makes init throw, and the public callers turn that into false.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        // Missing parent folders are created so the output stream can be opened.
        output.parentFile?.mkdirs()
        CipherInputStream(input, cipher).use { cis -> output.outputStream().use { cis.copyTo(it) } }
        return true
    }
}
