/*
 * Voice source that is started, polled for PCM frames (a fetch may return null), then stopped.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

public abstract interface VoiceDataSource {
  public abstract fun fetchPcm16kVoiceFrame(): ByteArray?

  public abstract fun start(): Unit

  public abstract fun stop(): Unit
}
