package com.didi.sdk.tools.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources.getSystem
import android.graphics.Rect

/**
 * Screen class
 */
class ScreenUtil private constructor() {

    companion object{
        /** Screen width and height in pixels, from the display metrics. */
        @JvmStatic
        fun getScreenWidth(): Int = getWindowWidth()

        @JvmStatic
        fun getScreenHeight(): Int = getWindowHeight()

        /** Density-independent pixels to pixels, from the display metrics. */
        @JvmStatic
        fun dip2px(dp: Float): Float = dp * getSystem().displayMetrics.density

        @JvmStatic
        fun dp(dp: Float): Float = dip2px(dp)


        private var sStatusBarHeight = 0

        /**
         * Gets the height of the status bar
         *
         * @return int Return the height of the status bar
         */
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        @JvmStatic
        fun getStatusBarHeight(): Int {
            // Zero marks "not yet read", so if the resource is missing the lookup is repeated on
            // every call.
            if (sStatusBarHeight != 0) return sStatusBarHeight
            val resId = getSystem().getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                sStatusBarHeight = getSystem().getDimensionPixelSize(resId)
            }
            return sStatusBarHeight
        }

        /**
         * Get the visible area from the top
         */
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            // The visible frame's top is the space taken by the status bar, which can be 0 before
            // the window is laid out or when the bar is hidden.
            val outRect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(outRect)
            return outRect.top
        }

        /**
         * Gets the current screen width, in pixels
         */
        fun getWindowWidth(): Int {
            // Uses the system resources, not an app context, so app-level configuration overrides
            // are not reflected.
            val dm = getSystem().displayMetrics
            return dm?.widthPixels ?: 0
        }

        /**
         * Gets the current screen width based on context
         */
        fun getWindowWidth(context: Context): Int {
            val dm = context.resources.displayMetrics
            return dm.widthPixels
        }

        /**
         * Gets the current screen height, in pixels
         */
        fun getWindowHeight(): Int {
            val dm = getSystem().displayMetrics
            return dm?.heightPixels ?: 0
        }

        /**
         * Gets the current screen height based on context
         */
        fun getWindowHeight(context: Context): Int {
            val dm = context.resources.displayMetrics
            return dm.heightPixels
        }

        /**
         * Returns the scaling factor for fonts of the system display,
         * or 1 when the display metrics are unavailable.
         */
        fun getScreenDensity(): Any {
            val dm = getSystem().displayMetrics
            // Falls back to the Int 1 rather than a Float, which is why the return type is Any.
            return dm?.scaledDensity ?: 1
        }

        /**
         * Returns the scaling factor for fonts displayed on the display. This is
         * the same as {@link #density}, except that it may be adjusted in
         * steps for better quality.
         */
        fun getScreenDensity(context: Context): Float {
            // The context argument is unused; the value always comes from the system resources.
            val dm = getSystem().displayMetrics
            return dm.scaledDensity
        }

    }
}
