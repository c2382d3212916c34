/*
 * A singleton that maps a resource type to its newest installed version folder under filesDir.
 * init must run before any lookup, because root is lateinit and reading it earlier throws.
 */
package com.didi.speech.res.store

import android.content.Context
import com.didi.speech.res.consts.SpeechResFile
import java.io.File

/** The speech resources on the device: filesDir/speech_res/<type>/<version>/, the newest version wins. */
class ResStore private constructor() {
    private lateinit var root: File

    fun init(context: Context) {
        root = File(context.applicationContext.filesDir, SpeechResFile.RES_ROOT_DIR)
    }

    /**
     * Only folder names that parse as integers count: folders 3, 12 and tmp give 12. No folder, or
     * no numeric name, gives 0.
     */
    fun getVersion(resType: String): Int =
        File(root, resType).listFiles()?.mapNotNull { it.name.toIntOrNull() }?.maxOrNull() ?: 0

    fun getDir(resType: String, version: Int) = File(root, "$resType/$version")

    fun getTTS(resType: String): TTSRes = getVersion(resType).let { TTSRes(resType, it, getDir(resType, it).path) }

    fun getAssistant(resType: String): AssistantRes =
        getVersion(resType).let { AssistantRes(resType, it, getDir(resType, it).path) }

    companion object {
        private val instance = ResStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
