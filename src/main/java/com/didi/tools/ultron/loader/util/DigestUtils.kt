/*
 * Computes MD5 digests of a byte array or of a whole stream, and turns a stream's digest into a
 * lowercase hex string. The stream version reads until end of stream and does not close the
 * stream. md5Hex feeds that digest into encodeHex.
 */
package com.didi.tools.ultron.loader.util

import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DigestUtils {
    private val DIGITS_LOWER = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    @Throws(NoSuchAlgorithmException::class)
    fun md5(data: ByteArray): ByteArray {
        var messageDigest: MessageDigest? = null
        messageDigest = MessageDigest.getInstance("MD5")
        messageDigest!!.update(data)
        return messageDigest.digest()
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun md5(inputStream: InputStream): ByteArray {
        // Only -1 (end of stream) ends the loop. A short read updates the digest with just the
        // bytes actually read.
        val buffer = ByteArray(1024)
        val md5 = MessageDigest.getInstance("MD5")
        do {
            val read = inputStream.read(buffer, 0, 1024)
            if (read == -1) break

            md5.update(buffer, 0, read)
        } while (true)
        return md5.digest()
    }


    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun md5Hex(inputStream: InputStream): String {
        return String(encodeHex(md5(inputStream), DIGITS_LOWER))
    }

    private fun encodeHex(data: ByteArray, toDigits: CharArray): CharArray {
        val l = data.size
        // Each byte becomes two chars, so a 16-byte MD5 gives 32 hex chars.
        val out = CharArray(l shl 1)

        var i = 0
        var j = 0
        while (i < l) {
            // Masking with 0xF0 before shifting drops the sign bits that toInt adds. For example,
            // byte -85 (0xAB) gives 0xA0 >>> 4 = 10, which is 'a', and the next line gives 0x0B,
            // which is 'b'.
            out[j++] = toDigits[(0xF0 and data[i].toInt()).ushr(4)]
            out[j++] = toDigits[0x0F and data[i].toInt()]
            i++
        }
        return out
    }

}
