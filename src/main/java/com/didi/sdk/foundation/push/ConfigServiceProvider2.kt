/*
 * A function object that hands back ConfigService.getInstance() on each call, typed as nullable.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ConfigService

internal object ConfigServiceProvider2 : () -> ConfigService? {

    override fun invoke(): ConfigService? {
        return ConfigService.getInstance();
    }
}
