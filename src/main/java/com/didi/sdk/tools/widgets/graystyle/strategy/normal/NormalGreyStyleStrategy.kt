package com.didi.sdk.tools.widgets.graystyle.strategy.normal

import android.app.Activity
import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy

/**
 * Draws a white-listed page's window through a zero-saturation paint, so the whole page turns grey.
 */
class NormalGreyStyleStrategy : GreyStyleStrategy {

    private var whitePages: List<String> = emptyList()

    override fun setWhitePage(pages: List<String>) {
        // Only pages created after this call see the new list.
        whitePages = pages
    }

    override fun apply(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Hooked at creation, so activities created before apply keep their colour.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = hookActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun hookActivity(activity: Activity) {
        // The simple class name is matched, so same-named pages in different packages both turn
        // grey. An empty list greys none.
        if (activity.javaClass.simpleName !in whitePages) return
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        }
        // Through a hardware layer with this paint, the whole decor view is drawn through the
        // filter, later children included. A saturation of 0 turns every colour grey.
        activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
