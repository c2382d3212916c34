/*
 * Holds the single directory-name constant for speech resources.
 */
package com.didi.speech.res.consts

object SpeechResFile {

    const val RES_ROOT_DIR = "speech_res"

}
