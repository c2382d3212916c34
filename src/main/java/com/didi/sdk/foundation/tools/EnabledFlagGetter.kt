/*
 * Exposes AppEnvironment.isEnabled() as a () -> Boolean?, passing a null result through unchanged.
 */
package com.didi.sdk.foundation.tools

internal object EnabledFlagGetter: () -> Boolean? {

    override fun invoke(): Boolean? {
        return AppEnvironment.isEnabled()
    }
}
