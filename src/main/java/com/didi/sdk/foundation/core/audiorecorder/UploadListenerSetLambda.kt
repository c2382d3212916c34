/*
 * Builds, from a singleton function object, the concurrent set holding upload-result listeners for
 * whoever invokes it.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for upload result listeners.
 */
internal object UploadListenerSetLambda : () -> MutableSet<AudioRecordUploadListener> {

  /**
   * Each call returns a new empty set. Backed by ConcurrentHashMap, so adding a null listener
   * throws NullPointerException, and a duplicate add is ignored.
   */
  override fun invoke(): MutableSet<AudioRecordUploadListener> {
    // Listeners are keys of the empty map; iterating while others add or remove never throws
    // ConcurrentModificationException.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
  }
}
