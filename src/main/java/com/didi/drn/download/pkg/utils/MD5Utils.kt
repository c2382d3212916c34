/*
 * Computes a file's MD5 digest as a lowercase hex string by reading the file in 1024-byte chunks.
 * It returns null if opening, reading or hashing throws any exception.
 */
package com.didi.drn.download.pkg.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

internal class MD5Utils {

    companion object {

        fun calculateMD5(file: File): String? {
            return try {
                val fis = FileInputStream(file)
                val dataBytes = ByteArray(1024)
                val md = MessageDigest.getInstance("MD5")
                var nread = fis.read(dataBytes)
                while (nread != -1) {
                    md.update(dataBytes, 0, nread)
                    nread = fis.read(dataBytes)
                }
                fis.close()
                val mdbytes: ByteArray = md.digest()

                val sb = StringBuilder()
                for (i in mdbytes.indices) {
                    // %02x pads each byte to two digits, so 0x0a becomes "0a", and the 16-byte
                    // digest yields 32 characters.
                    sb.append(String.format("%02x", mdbytes[i]))
                }
                sb.toString()
            } catch (e: Exception) {
                null
            }

        }

    }


}
