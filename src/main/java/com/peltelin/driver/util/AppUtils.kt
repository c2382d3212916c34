package com.peltelin.driver.util

import android.app.Activity
import android.content.Context
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.connection.ConnectionProxy

/** Before the process ends: the long connection is closed and the open pages finished. */
object AppUtils {

    @JvmStatic
    fun prepareExit(context: Context) {
        // Shuts the connection, then finishes the top page's task stack. The given context is used
        // only when no top page is known and it is an Activity.
        ConnectionProxy.getInstance().shutdown()
        (AppContextProvider.getInstance().topActivity ?: context as? Activity)?.finishAffinity()
    }
}
