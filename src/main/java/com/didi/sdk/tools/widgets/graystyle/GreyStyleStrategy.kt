package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 * 置灰策略
 */
interface GreyStyleStrategy {

    /**
     * Called once at init when the stored grey flag is already true.
     */
    fun apply(app: Application)

}
