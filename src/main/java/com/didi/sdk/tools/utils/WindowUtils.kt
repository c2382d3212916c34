package com.didi.sdk.tools.utils

import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Window helpers. */
object WindowUtils {

    /** Colours the status bar; [lightStatusBar] asks for dark status bar icons. */
    @JvmStatic
    fun setStatusBarColor(window: Window?, @ColorRes colorRes: Int, lightStatusBar: Boolean) {
        // A null window does nothing.
        window ?: return
        window.statusBarColor = ContextCompat.getColor(window.context, colorRes)
        val decor = window.decorView
        decor.systemUiVisibility = if (lightStatusBar) {
            // Only the light-status-bar flag changes; all other flags already set are kept.
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
