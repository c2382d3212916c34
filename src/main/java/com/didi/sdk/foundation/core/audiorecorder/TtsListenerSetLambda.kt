/*
 * A singleton function object producing the concurrent set that holds TtsService listeners, usable
 * wherever a () -> MutableSet factory is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for text-to-speech listeners.
 */
internal object TtsListenerSetLambda :
  () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {

  /**
   * A fresh set per call, so holders never share state. Iteration is weakly consistent, so a
   * listener may unregister itself while callbacks are being dispatched without
   * ConcurrentModificationException.
   */
  override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
    // Each listener is a map key; equal listeners collapse to one entry, and a null listener makes
    // add throw NullPointerException.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener, Boolean>())
  }
}
