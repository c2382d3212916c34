/*
 * Invoking this object returns ToggleService.getInstance() each time, with no caching, possibly
 * null.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ToggleService

internal object ToggleServiceProvider : () -> ToggleService? {
    override fun invoke(): ToggleService? {
        return ToggleService.getInstance()
    }
}
