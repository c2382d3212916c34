/*
 * Builds the concurrent set in which MicPermissionChecker queues callbacks waiting for a
 * microphone permission result; each checker invokes it once for its own set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for microphone permission check callbacks.
 */
internal object MicPermissionCallbackSetLambda : () -> MutableSet<MicPermissionCheckCallback> {

  /**
   * The ConcurrentHashMap backing permits concurrent add, remove and iteration without external
   * locking. A null callback throws NullPointerException.
   */
  override fun invoke(): MutableSet<MicPermissionCheckCallback> {
    // Each callback is a key of the empty map; the Boolean values carry nothing.
    return Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
  }
}
