/*
 * Wraps a driver-feature update request as a suspending block for a coroutine builder; each
 * invocation creates a new StateDetectRemoteBiz and passes it the feature list and callback.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.net.StateDetectRemoteBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

class UpdateDriverFeatureLambda(
    private val updateFeature: List<StateDetectBean.WeakInfo.DriverFeature>?,
    private val callback: NetRequestCallback<BaseNetResponse>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The request's outcome reaches the caller only through callback, not through the
        // coroutine.
        StateDetectRemoteBiz().requestUpdateDriverFeature(updateFeature, callback)
    }
}
