/*
 * A callable singleton that returns ContextProviderService.getInstance() at call time, so callers
 * always see its current value or null.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ContextProviderService

internal object ContextProviderServiceProvider : () -> ContextProviderService? {
    override fun invoke(): ContextProviderService? {
        return ContextProviderService.getInstance()
    }
}
