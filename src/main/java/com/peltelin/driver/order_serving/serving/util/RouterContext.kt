package com.peltelin.driver.order_serving.serving.util

import android.content.Intent

/** A page that serving pages are opened from (an Activity gives this member already). */
interface RouterContext {
    /**
     * This has the same signature as Activity.startActivity, so an Activity implements it with no
     * code.
     */
    fun startActivity(intent: Intent)
}
