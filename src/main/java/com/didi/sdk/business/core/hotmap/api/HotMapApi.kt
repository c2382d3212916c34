package com.didi.sdk.business.core.hotmap.api

import android.app.Activity
import com.didi.sdk.business.api.PageIntents

/** The heat map page of where orders are. */
class HotMapApi private constructor() {

    /**
     * Returns whatever PageIntents.open reports for the HOT_MAP key.
     */
    fun open(activity: Activity?): Boolean = PageIntents.open(activity, "HOT_MAP")

    companion object {
        private val INSTANCE = HotMapApi()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
