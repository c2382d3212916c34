/*
 * A singleton function object that builds the concurrent set for the passport manager's
 * login-state listeners, usable anywhere a () -> MutableSet factory is taken.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for login state listeners.
 */
internal object LoginListenerSetLambda :
  () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {

  /**
   * Returns a new set on every call. Membership follows equals and hashCode, so registering an
   * equal listener twice keeps one entry. Null elements are rejected by the backing map.
   */
  override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
    // The map starts empty and only its keys matter; add, remove and contains run as the matching
    // map operations and carry the map's concurrency guarantees.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>())
  }
}
