package com.didi.sdk.business.core.statedetection.api

import android.content.Context
import com.didi.sdk.business.api.PageIntents

/** The pre-departure check page, for a check scene (3: the check before going online). */
class StateDetectionApi private constructor() {

    /**
     * Volatile, because it is written by the caller of check and read elsewhere.
     */
    @Volatile
    var lastScene = 0
        private set

    fun check(context: Context?, scene: Int): Boolean {
        // The scene is stored before the page opens, so the page can read it. It is kept even if
        // opening fails.
        lastScene = scene
        // Returns whether the page could be opened.
        return PageIntents.open(context, "STATE_DETECTION")
    }

    companion object {
        private val INSTANCE = StateDetectionApi()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
