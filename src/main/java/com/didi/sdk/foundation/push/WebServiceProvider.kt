/*
 * A callable singleton that returns WebService.getInstance() on each call, nullable.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.WebService

internal object WebServiceProvider : () -> WebService? {
    override fun invoke(): WebService? {
        return WebService.getInstance()
    }
}
