/*
 * A no-argument function object that returns whatever ActivityService.getInstance() yields,
 * possibly null.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ActivityService

internal object ActivityServiceProvider : () -> ActivityService? {
    override fun invoke(): ActivityService? {
        return ActivityService.getInstance()
    }
}
