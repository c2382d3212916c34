/*
 * A singleton function object producing the concurrent set for online-state change listeners, for
 * any holder that needs a () -> MutableSet factory.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe set for online state listeners.
 */
internal object OnlineListenerSetLambda :
  () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {

  /**
   * Returns a separate set each time. Iterators never throw ConcurrentModificationException;
   * listeners added or removed during a pass may or may not be seen by that pass.
   */
  override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
    // newSetFromMap requires an empty map; listeners become its keys, so contains and remove
    // compare by equals and hashCode and need no set-level lock.
    return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>())
  }
}
