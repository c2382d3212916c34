/*
 * The extracted copy sits in a private folder and is reused until the APK is newer. It is written
 * to a temp file and renamed, so a half-written copy is never loaded.
 */
package com.didi.tools.ultron.loader.linker

import android.content.Context
import android.os.Build
import java.io.File
import java.util.zip.ZipFile

/**
 * The last resort for a library the system loader can't find: copies it out of the APK, for the
 * first ABI of the device the APK carries, and loads the copy by path.
 */
object Linker {
    private const val DIR = "lib_linker"

    @JvmStatic
    fun load(context: Context, libraryName: String) {
        try {
            System.loadLibrary(libraryName)
            return
        } catch (e: UnsatisfiedLinkError) {
            // not on the system path: take it from the APK
        }
        // For example, "foo" maps to "libfoo.so", which is looked up as lib/<abi>/libfoo.so inside
        // the APK.
        val fileName = System.mapLibraryName(libraryName)
        val copy = File(context.getDir(DIR, Context.MODE_PRIVATE), fileName)
        val apk = File(context.applicationInfo.sourceDir)
        // After an app update the APK's modification time is later than the copy's, so the copy is
        // extracted again.
        if (!copy.exists() || copy.lastModified() < apk.lastModified()) {
            ZipFile(apk).use { zip ->
                val entry = Build.SUPPORTED_ABIS.asSequence().mapNotNull { zip.getEntry("lib/$it/$fileName") }.firstOrNull()
                    ?: throw UnsatisfiedLinkError("$fileName is not in the APK")
                val tmp = File(copy.parentFile, "$fileName.tmp")
                zip.getInputStream(entry).use { input -> tmp.outputStream().use { input.copyTo(it) } }
                if (!tmp.renameTo(copy)) throw UnsatisfiedLinkError("$fileName could not be extracted")
            }
        }
        System.load(copy.absolutePath)
    }
}
