package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application

/**
 * 置灰策略
 */
interface GreyStyleStrategy {

    /**
     * Called once at init when the stored grey flag is already true.
     */
    fun apply(app: Application)

    /** The pages (activity simple names) the style goes on. */
    fun setWhitePage(pages: List<String>)

    /** Greys one activity now, when it is a white-listed page. */
    fun hookActivity(activity: Activity)

}
