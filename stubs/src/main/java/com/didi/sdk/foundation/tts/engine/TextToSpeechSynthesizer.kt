/*
 * Stand-in for the speech (text-to-speech) engine, which is native. It makes no sound: each text it
 * is given is recorded in [spoken] and reported as spoken at once, segment complete and task end.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback

class TextToSpeechSynthesizer(context: Context) {

    private var listener: TtsTaskLifecycleCallback? = null

    fun setTaskLifecycleListener(listener: TtsTaskLifecycleCallback?) {
        this.listener = listener
    }

    fun play(text: String, taskId: Int, playerListener: TtsPlayer.Listener): Boolean {
        if (text.isEmpty()) {
            playerListener.onSegmentError(taskId)
            return false
        }
        listener?.onTaskStart(taskId)
        spoken += text
        playerListener.onNewSegmentComplete(taskId)
        listener?.onTaskEnd(taskId)
        return true
    }

    fun cancel(taskId: Int) {}

    fun release() {}

    companion object {
        /** Every text given to an engine, in order. */
        @JvmField
        val spoken: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
