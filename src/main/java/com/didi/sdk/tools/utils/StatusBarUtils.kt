package com.didi.sdk.tools.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/** The immersive status bar: the page draws under a transparent status bar. */
object StatusBarUtils {

    /**
     * M is the first level with dark status bar icons (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).
     */
    @JvmStatic
    fun needImmersive(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Transparent status bar over the page; [lightStatusBar] gives dark status icons. */
    @JvmStatic
    fun setImmersive(activity: Activity, lightStatusBar: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        // This replaces every system UI flag set before. LAYOUT_STABLE keeps the insets steady
        // while bars show and hide.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (lightStatusBar) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = flags
    }
}
