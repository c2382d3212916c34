/*
 * A callable singleton that defers to PageJumpService.getInstance() each time it is invoked; the
 * result is nullable.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.PageJumpService

internal object PageJumpServiceProvider : () -> PageJumpService? {
    override fun invoke(): PageJumpService? {
        return PageJumpService.getInstance()
    }
}
