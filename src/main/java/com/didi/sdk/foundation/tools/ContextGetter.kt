/*
 * Like AppContextGetter, a () -> Context that returns AppEnvironment.safeContext.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

internal object ContextGetter: () -> Context {
    override fun invoke(): Context {
        return AppEnvironment.safeContext
    }
}
