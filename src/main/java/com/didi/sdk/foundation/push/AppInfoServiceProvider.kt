/*
 * A callable singleton that fetches AppInfoService.getInstance() afresh on each call; the result
 * is nullable.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppInfoService

internal object AppInfoServiceProvider : () -> AppInfoService? {
    override fun invoke(): AppInfoService? {
        return AppInfoService.getInstance()
    }
}
