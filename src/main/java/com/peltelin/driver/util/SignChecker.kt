/*
 * Verifies that the installed APK is signed with an expected certificate, and offers a dialog that
 * ends the app when it is not. checkValid looks up the expected fingerprint for the constructor's
 * packageName. It then reads the first signing certificate of the context's package, hashes it
 * with SHA-1 and formats the digest as colon-separated upper-case hex before comparing. If reading
 * or hashing fails, the result is null, and checkValid then skips the check and reports valid.
 * showTipsDialog is independent, and callers choose when to show it.
 */
package com.peltelin.driver.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Log
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.peltelin.driver.R
import java.security.MessageDigest
import java.util.Locale

class SignChecker(private val packageName: String) {

    companion object {

        private const val TAG = "SignCheck -> "

        private fun getRawSignatureSha1Str(context: Context): String? {
            // The elvis return exits with null when no signature is available, so hashing only
            // runs on real certificate bytes.
            return getSignValidSha1String(getRawSignature(context)?.toByteArray() ?: return null)
        }

        @Suppress("unused")
        private fun getRawSignatureMd5Str(context: Context): String? {
            return getSignValidMd5String(getRawSignature(context)?.toByteArray() ?: return null)
        }

        @Suppress("DEPRECATION")
        private fun getRawSignature(context: Context): Signature? {
            return try {
                // From API 28 the signer comes from signingInfo.apkContentsSigners, and older
                // versions use the deprecated signatures array. Only index 0 is used, and
                // getOrNull gives null for an empty array.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                        ?.signingInfo
                        ?.apkContentsSigners?.getOrNull(0)
                } else {
                    context.packageManager
                        .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                        ?.signatures?.getOrNull(0)
                }
            } catch (t: Throwable) {
                // Any failure, such as a package that cannot be found, yields null instead of
                // propagating.
                null
            }
        }

        private fun getSignValidSha1String(bytes: ByteArray): String? {
            return try {
                // The digest is 20 bytes, so the formatted string has 20 hex pairs and 19 colons.
                val md = MessageDigest.getInstance("SHA1")
                md.update(bytes)
                val digest = md.digest()
                byte2HexFormatted(digest)
            } catch (t: Throwable) {
                null
            }
        }

        private fun getSignValidMd5String(bytes: ByteArray): String? {
            return try {
                val md = MessageDigest.getInstance("MD5")
                md.update(bytes)
                val digest = md.digest()
                byte2HexFormatted(digest)
            } catch (t: Throwable) {
                null
            }
        }

        // Formats bytes as upper-case hex pairs separated by ':'
        private fun byte2HexFormatted(arr: ByteArray): String {
            val ret = StringBuilder(arr.size * 2)
            arr.forEachIndexed { idx, b ->
                var hex = Integer.toHexString(b.toInt())
                // toHexString works on the sign-extended int, so byte 0x0A gives "a" and byte -1
                // gives "ffffffff".
                val len = hex.length
                if (len == 1) {
                    hex = "0${hex}"
                }
                // Keeping the last two characters turns "ffffffff" into "ff", which is the byte's
                // own value.
                if (len > 2) {
                    hex = hex.substring(len - 2, len)
                }
                ret.append(hex.uppercase(Locale.getDefault()))
                // The separator is skipped after the last byte, so the string has no trailing
                // colon.
                if (idx < arr.size - 1) {
                    ret.append(':')
                }
            }
            return ret.toString().trim()
        }
    }

    fun checkValid(context: Context, signatureStrings: Map<String, String?>): Boolean {
        // The expected value is keyed by the constructor's packageName, while the signature is
        // read from context.packageName.
        val supportAppSign = signatureStrings[packageName]
        // Returning true here means a package with no configured signature passes the check.
        if (supportAppSign.isEmpty()) {
            Log.e(TAG, "Skip to check.(`$packageName` not support)")
            return true
        }

        val apkSign = getRawSignatureSha1Str(context)
        // A missing or unhashable signature also passes instead of failing.
        if (apkSign.isEmpty()) {
            Log.e(TAG, "Skip to check.(`$packageName` 's hasn't sha1 sign)")
            return true
        }

        Log.e(TAG, "check -> apkSign = $apkSign, supportAppSign = $supportAppSign")
        return apkSign isSame supportAppSign
    }

    fun showTipsDialog(context: Context) {
        // Confirm is the only listener set, and it ends the process.
        DialogServiceManager.instance().let {
            val dialogInfo = DialogServiceProvider.DialogInfo.Builder()
                .setContent(context.resources.getString(R.string.hh_main_invalidate_apk_sign_tips))
                .setOnConfirmListener { _, _, _ ->
                    exitApp()
                }
                .build()
            it.showDialog(context, dialogInfo)
        }
    }

    private fun exitApp() {
        // System.exit is reached only if killProcess returns.
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }
}
