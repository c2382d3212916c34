/*
 * Opens the settings page through PageIntents under the key "SETTING", using one shared instance.
 */
package com.didi.sdk.business.core.setting.api

import android.content.Context
import com.didi.sdk.business.api.PageIntents

/** The app's settings page. */
class SettingApi private constructor() {

    /**
     * Returns whatever PageIntents.open returns for this context and key.
     */
    fun open(context: Context?): Boolean = PageIntents.open(context, "SETTING")

    companion object {
        private val INSTANCE = SettingApi()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
