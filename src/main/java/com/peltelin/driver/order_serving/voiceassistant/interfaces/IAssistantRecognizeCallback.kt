package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** Told how a recognition of the voice assistant ends. */
interface IAssistantRecognizeCallback {
    /** The recognition [processId] was cancelled before its end. */
    fun onRecognizeCancel(processId: String?)
}
