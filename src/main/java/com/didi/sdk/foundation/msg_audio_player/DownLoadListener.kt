package com.didi.sdk.foundation.msg_audio_player

/**
 * Told where a message voice is: already cached (its file path, null when only in memory) or just
 * downloaded (its bytes).
 */
interface DownLoadListener {
    /**
     * Called in place of a download when the URL is already cached.
     */
    fun onCacheHit(url: String?, msgId: String?, path: String?, priority: Int, extInfo: String?)

    fun onDownloadSuccess(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?)
}
