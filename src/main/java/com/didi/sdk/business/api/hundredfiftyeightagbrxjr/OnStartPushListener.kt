/*
 * Service contract notified when push starts, with an isOffline flag.
 */
package com.didi.sdk.business.api.hundredfiftyeightagbrxjr

import com.didichuxing.foundation.service.annotation.ServiceInterface

@ServiceInterface
interface OnStartPushListener {
    fun onStartPush(isOffline: Boolean)
}
