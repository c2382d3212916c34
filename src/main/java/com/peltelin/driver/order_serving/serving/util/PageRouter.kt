package com.peltelin.driver.order_serving.serving.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.AppContextProvider

/** Opens a serving page with its extras from the page given, or without one from the app, as a new task. */
object PageRouter {

    @JvmStatic
    fun startPage(page: Class<out Activity>, extras: Bundle?, context: RouterContext?) {
        val app = AppContextProvider.getInstance().context
        val intent = Intent(app, page)
        extras?.let { intent.putExtras(it) }
        // From a page, the intent starts in that page's task. The application context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context != null) return context.startActivity(intent)
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
