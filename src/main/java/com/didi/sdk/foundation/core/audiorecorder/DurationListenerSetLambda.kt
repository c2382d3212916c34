/*
 * Gives each holder of recording-duration listeners its own concurrent set through a singleton
 * function object, which fits wherever a () -> MutableSet factory is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for recording duration listeners.
 */
internal object DurationListenerSetLambda : () -> MutableSet<AudioRecordDurationListener> {

  /**
   * Every call yields an independent empty set. Concurrent registration and removal are safe
   * without extra locking; adding null throws NullPointerException.
   */
  override fun invoke(): MutableSet<AudioRecordDurationListener> {
    // The map must start empty; each listener becomes one of its keys, so every set operation runs
    // as the matching map operation.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
  }
}
