package com.kf.universal.base.analytics

import com.kf.universal.open.param.UniversalPayParams

/** Pay params of the page open now; null when no pay page is open. */
object PayParamsStore {
    /**
     * Volatile, so a page set or cleared on one thread is seen by reads on other threads.
     */
    @Volatile
    var payParams: UniversalPayParams? = null
}
