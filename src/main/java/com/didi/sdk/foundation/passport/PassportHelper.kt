package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.ContextProviderService

/** What the passport module runs with: its log and the app's context. */
class PassportHelper {
    companion object {
        /**
         * These are getters, not stored values, so every read calls getInstance() again and
         * nothing is captured when the class loads.
         */
        val logger: ApiLogger
            get() = ApiLogger.getInstance()

        val config: ContextProviderService
            get() = AppContextProvider.getInstance()
    }
}
