/*
 * A singleton function object building the concurrent set for the order-serving manager's
 * travel-serving state listeners; it fits any parameter typed as a () -> MutableSet factory.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for travel serving state listeners.
 */
internal object TravelListenerSetLambda :
  () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {

  /**
   * Each call builds its own set, so separate holders never see each other's listeners. Iteration
   * tolerates concurrent changes, and a null listener makes add throw NullPointerException.
   */
  override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
    // Listeners are stored as keys of the empty map, so a second add of an equal listener returns
    // false and keeps a single entry.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>())
  }
}
