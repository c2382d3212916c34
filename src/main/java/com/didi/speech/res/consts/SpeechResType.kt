/*
 * Lists the string keys of TTS and assistant resources and sorts a key into its family by prefix.
 */
package com.didi.speech.res.consts

object SpeechResType {

    // tts相关资源
    // hts模型
    const val RES_TTS_MODEL_HTS = "tts_hts"
    // new模型
    const val RES_TTS_MODEL_NEW = "tts_new"
    // tts前缀
    private const val RES_TTS_MODEL_PREFIX = "tts"

    // assistant 词资源
    const val RES_ASSISTANT_WORD = "assistant_word"
    // assistant 唤醒资源
    const val RES_ASSISTANT_WAKEUP = "assistant_wakeup"
    // assistant前缀
    private const val RES_ASSISTANT_PREFIX = "assistant"

    /**
     * Any key starting with "tts", such as "tts_hts", counts as TTS.
     */
    fun isTTSRes(resType: String) = resType.startsWith(RES_TTS_MODEL_PREFIX)

    /**
     * Same test with "assistant", so "assistant_wakeup" matches.
     */
    fun isAssistantRes(resType: String) = resType.startsWith(RES_ASSISTANT_PREFIX)

}
