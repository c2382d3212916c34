/*
 * Holds the fallback resource-list JSON, settable and empty by default.
 */
package com.didi.speech.res.config

object SpeechResDefaultConfig {

    private const val DEFAULT_RES_LIST = ""

    var defaultResListConfig: String = DEFAULT_RES_LIST

}
