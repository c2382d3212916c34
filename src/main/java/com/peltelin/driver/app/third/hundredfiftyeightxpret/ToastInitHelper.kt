/*
 * Hands the DebugLogger singleton a toast config built on the given Application, with toast style
 * 2.
 */
package com.peltelin.driver.app.third.hundredfiftyeightxpret

import android.app.Application
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.model.toast.ToastConfig
import kotlin.jvm.JvmStatic

object ToastInitHelper {
    private const val TAG = "ToastInitHelper"

    @JvmStatic
    fun init(app: Application) {
        DebugLogger.getInstance().setConfig(
            ToastConfig
                .Builder()
                .app(app)
                .toastStyle(2)
                .build()
        )
    }
}
