/*
 * Produces, through a singleton function object, the concurrent set for the order-serving
 * manager's order-state listeners, passed wherever a () -> MutableSet factory is taken.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for order state listeners.
 */
internal object OrderListenerSetLambda :
  () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {

  /**
   * A new set per call. Duplicate registrations collapse to one entry by equals and hashCode, and
   * null listeners are rejected with NullPointerException by the backing map.
   */
  override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
    // Listeners become keys of the empty map; iteration is weakly consistent, so a listener can
    // unregister during dispatch without breaking the loop.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>())
  }
}
