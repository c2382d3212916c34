package com.didi.sdk.foundation.drn.core.module.kf

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/** Registers the driver app's turbo modules with a React instance. */
class KFTurboPackage : ReactPackage {
    /**
     * Every React context gets a new instance of each module. A module left out of this list is
     * not visible to JS.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(KFTurboLogModule(reactContext), KFTurboPermissionModule(reactContext), KFTurboOmegaModule(reactContext))
}
