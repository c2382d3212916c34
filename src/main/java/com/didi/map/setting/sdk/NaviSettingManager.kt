package com.didi.map.setting.sdk

import android.content.Context
import com.didi.sdk.business.api.PageIntents

/** The navigation settings page, opened for a scene (0: from the app's settings). */
class NaviSettingManager private constructor() {

    /**
     * Returns what PageIntents.open answers for the page key.
     */
    fun showSettingPage(context: Context?, scene: Int): Boolean = PageIntents.open(context, "NAVI_SETTING")

    companion object {
        private val INSTANCE = NaviSettingManager()

        @JvmStatic
        fun getInstance(context: Context?) = INSTANCE
    }
}
