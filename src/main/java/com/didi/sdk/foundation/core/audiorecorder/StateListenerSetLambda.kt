/*
 * A singleton function object that builds the concurrent set of recording-state listeners for each
 * holder that invokes it.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for recording state listeners.
 */
internal object StateListenerSetLambda : () -> MutableSet<AudioRecordStateListener> {

  /**
   * A fresh, empty set on each call. Adding an already present listener returns false and changes
   * nothing; null elements are not allowed.
   */
  override fun invoke(): MutableSet<AudioRecordStateListener> {
    // Listeners are the keys of this empty map; removing one during iteration does not throw.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
  }
}
