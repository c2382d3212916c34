/*
 * Forwards play, cancel and release calls to one lazily created TextToSpeechSynthesizer shared by
 * the whole process. It also keeps the application context and the task lifecycle callback so the
 * engine can be built later. init must run before the first play, because play reads the lateinit
 * context. A callback set before the engine exists is handed over when the engine is created, and
 * later changes are pushed to the existing engine.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback

/**
 * 文字转语音播放器, 封装底层错误处理，线程管理
 */
object TtsPlayer {
    interface Listener {
        /**
         * 某一段播放完成回调
         */
        fun onNewSegmentComplete(id: Int)

        /**
         * 某一段播放失败
         */
        fun onSegmentError(id: Int)

        /**
         * 播放器接口异常
         */
        fun onTTSPlayerError(id: Int)
    }

    private lateinit var mContext: Context
    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private var mListener : TtsTaskLifecycleCallback? = null


    @Synchronized
    fun init(context: Context) {
        // The application context is kept so the singleton does not hold on to a shorter-lived
        // context.
        this.mContext = context.applicationContext
    }



    // 执行播放
    fun play(text: String, taskId: Int, listener: Listener): Boolean {

        //lazy init engine
        var engine = mSpeechEngine
        if (engine == null) {
            // The engine is built only on the first play. Until then cancel and release do nothing
            // because mSpeechEngine is null.
            engine = TextToSpeechSynthesizer(mContext)
            engine.setTaskLifecycleListener(listener = mListener)
            mSpeechEngine = engine
        }

        return engine.play(text, taskId, listener)
    }

    // 取消任务
    fun cancel(taskId: Int) = runCatching { mSpeechEngine?.cancel(taskId) }.getOrNull()

    // 释放引擎内部TTS资源
    fun release() = runCatching { mSpeechEngine?.release() }.getOrNull()

    // 任务生命周期监听
    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) {
        this.mListener = callback
        mSpeechEngine?.setTaskLifecycleListener(listener = callback)
    }

}
