package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.AppContextProvider
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * The message voices by URL: kept in memory, or in files under the cache directory, and which URLs
 * are being downloaded.
 */
class VoiceCache private constructor() {

    private val memory = ConcurrentHashMap<String, ByteArray>()
    /**
     * URL to a download state; the key's presence alone means downloading, whatever the state
     * value.
     */
    private val downloading = ConcurrentHashMap<String, Int>()

    fun isDownloading(url: String?) = url != null && downloading.containsKey(url)

    fun setDownloadState(url: String?, state: Int) {
        if (url != null) downloading[url] = state
    }

    fun removeDownloading(url: String?) {
        if (url != null) downloading.remove(url)
    }

    fun isMemoryCached(url: String?) = url != null && memory.containsKey(url)

    /**
     * Either place counts; the file check touches the disk on every call.
     */
    fun isCached(url: String?) = isMemoryCached(url) || getCachePath(url) != null

    /** The voice's file, or null when it is not in a file. */
    fun getCachePath(url: String?): String? = url?.let { file(it) }?.takeIf { it.isFile }?.absolutePath

    /** The voice's bytes, from memory or its file; null when not cached. */
    fun getVoice(url: String?): ByteArray? = url?.let { memory[it] ?: getCachePath(it)?.let { p -> File(p).readBytes() } }

    fun saveVoice(url: String?, data: ByteArray?, isMemoryCache: Boolean) {
        if (url == null || data == null) return
        if (isMemoryCache) {
            memory[url] = data
        } else {
            // Creates the msg_voice directory on the first save; an existing file for the URL is
            // overwritten.
            file(url).apply { parentFile?.mkdirs() }.writeBytes(data)
        }
    }

    private fun file(url: String): File {
        // The file name is the SHA-256 hex of the URL: always 64 characters, usable as a file name
        // whatever the URL holds.
        val name = MessageDigest.getInstance("SHA-256").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(File(AppContextProvider.getInstance().app.cacheDir, "msg_voice"), name)
    }

    companion object {
        private val instance = VoiceCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
