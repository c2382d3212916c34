/*
 * Fetches a voice clip by URL through VoiceCache. An empty URL reports an error, and a URL already
 * downloading is skipped. A cached clip goes to the play listener, or to the download listener if
 * the play listener declines. Otherwise the URL is marked as downloading, VoiceDownloader fetches
 * the bytes, and the callback saves them, clears the mark and notifies the listeners. The play
 * listener is always asked first.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.PlayPriority
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils

class Download(var listener: DownLoadListener? = null) {

    /**
     * Gets first refusal on ready voices; when its onVoiceReady returns true, the general listener
     * is skipped.
     */
    private var mPlayVoiceListener: PlayVoiceListener? = null
    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        mPlayVoiceListener = playVoiceListener
    }

    /**
     * 语音下载缓存
     *
     * @param msgId 播放语音的消息id，用于修改消息播放的状态
     * @param voiceUrl 语音的url地址
     * @param extInfo 在聊天中传进去的，没用，用于区分是图片还是语音
     * @param isMemoryCache 语音是否缓存到内存，默认缓存到内存  true:缓存到内存中  flase:直接缓存到sd卡,播放的时候再从sd卡copy到内存中
     */
    @JvmOverloads
    fun startDownLoad(
        msgId: String? = null, voiceUrl: String?,
        @PlayPriority.Priority priority: Int = 3,
        extInfo: String? = null,
        isMemoryCache: Boolean = true
    ) {
        if (StringUtils.isEmpty(voiceUrl)) {
            mPlayVoiceListener?.onError()
            return
        }

        // Prevents a second request for the same URL while one is in flight; the call returns
        // silently.
        if (VoiceCache.getInstance().isDownloading(voiceUrl)) {
            return
        }

        if (VoiceCache.getInstance().isCached(voiceUrl)) {
            if (mPlayVoiceListener?.onVoiceReady(
                    voiceUrl,
                    msgId,
                    VoiceCache.getInstance().getCachePath(voiceUrl),
                    priority,
                    extInfo
                ) == true
            ) {
                return
            }

            // Reached when the play listener is unset or returns false.
            listener?.onCacheHit(
                voiceUrl,
                msgId,
                VoiceCache.getInstance().getCachePath(voiceUrl),
                priority,
                extInfo
            )
            return
        }
        // Marks the URL as in flight, so repeat calls return at the check above until a callback
        // clears it.
        VoiceCache.getInstance().setDownloadState(voiceUrl, 1)
        val downloader = VoiceDownloader()
        val callback = object : NetRequestCallback<ByteArray> {
            override fun onReceiveResponse(s: String?, data: ByteArray?) {
                VoiceCache.getInstance().saveVoice(s, data, isMemoryCache)
                VoiceCache.getInstance().removeDownloading(s)
                // When the clip landed in the memory cache, neither listener is notified here.
                if (!VoiceCache.getInstance().isMemoryCached(s)) {
                    if (mPlayVoiceListener?.onVoiceReady(
                            s,
                            msgId,
                            data,
                            priority,
                            extInfo
                        ) != true
                    ) {
                        listener?.onDownloadSuccess(s, msgId, data, priority, extInfo)
                    }
                }
                VoiceCache.getInstance().removeDownloading(s)
            }

            override fun onReceiveError(s: String?, response: BaseNetResponse) {
                // Clears by the original voiceUrl rather than the callback's string, so a later
                // call can request it again.
                VoiceCache.getInstance().removeDownloading(voiceUrl)
                mPlayVoiceListener?.onError()
            }
        }
        downloader.download(callback, voiceUrl!!)
    }

}
