/*
 * Supplies, as a singleton function object, the concurrent set that holds error listeners for
 * whoever invokes it.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for error listeners.
 */
internal object ErrorListenerSetLambda : () -> MutableSet<AudioRecordErrorListener> {

  /**
   * Returns a new set each call. Iteration is weakly consistent, so removing an error listener
   * during dispatch does not break the loop.
   */
  override fun invoke(): MutableSet<AudioRecordErrorListener> {
    // Each listener is stored as a key of the empty map, mapped to true.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
  }
}
