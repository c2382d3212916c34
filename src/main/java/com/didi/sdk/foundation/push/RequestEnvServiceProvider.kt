/*
 * A function object that returns RequestEnvService.getInstance() freshly on every call, so callers
 * must check for null.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.RequestEnvService

internal object RequestEnvServiceProvider : () -> RequestEnvService?
{
    override fun invoke(): RequestEnvService? {
        return RequestEnvService.getInstance()
    }
}
