/*
 * Invoking this object returns DriverInfoService.getInstance() without storing it; callers must
 * handle a null result.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.DriverInfoService

internal object DriverInfoServiceProvider : () -> DriverInfoService? {
    override fun invoke(): DriverInfoService? {
        return DriverInfoService.getInstance()
    }
}
