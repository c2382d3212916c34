/*
 * Exposes the TurboModule logging spec to JavaScript. Every message passed to logInfo goes to
 * ApiLogger as an info line prefixed with the module name, and the module logs once when it is
 * constructed.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboOneLogSpec
import com.didi.sdk.business.api.ApiLogger
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Description:TurboApi-日志
 */
class KFTurboLogModule(reactContext: ReactApplicationContext?) : NativeTurboOneLogSpec(reactContext) {

    init {
        ApiLogger.getInstance().info("KFTurboLogModule init")
    }


    override fun logInfo(s: String) {
        ApiLogger.getInstance().info("KFTurboLogModule logInfo $s")
    }


}
