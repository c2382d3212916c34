package com.didi.speech.res.store

/** A TTS model on the device: its folder and version (0 and a missing folder when none is). */
class TTSRes(val resType: String, val version: Int, val path: String)

/** An assistant (wake-up, words) resource on the device, as [TTSRes]. */
class AssistantRes(val resType: String, val version: Int, val path: String)
