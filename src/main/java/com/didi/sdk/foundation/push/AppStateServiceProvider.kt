/*
 * Invoking this object looks up AppStateService.getInstance() every time, keeping nothing, and may
 * return null.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppStateService

internal object AppStateServiceProvider : () -> AppStateService? {
    override fun invoke(): AppStateService? {
        return AppStateService.getInstance()
    }
}
