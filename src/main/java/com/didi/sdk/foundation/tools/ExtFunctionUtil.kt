/*
 * Extension helpers that turn resource ids into strings, colors, drawables and pixel sizes through
 * the application context from SpiDepsApi, convert dp to pixels, inflate layouts, and fetch
 * ViewModels from a store owner. The extensions are members of ExtFunctionUtil, so callers need an
 * instance in scope, for example through with(), to use them.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    companion object {
        /**
         * Created from the application context on first use and shared by both inflate helpers.
         */
        @JvmStatic
        private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(SpiDepsApi.getAppContext()) }
    }

    fun Int.getAsString(): String {
        // A non-positive id returns "" with no resource lookup, so 0 can mean no text.
        return if (this <= 0) {
            ""
        } else {
            SpiDepsApi.getAppContext().getString(this)
        }
    }

    fun Int.getAsString(vararg params: Any?): String {
        return if (this <= 0) {
            ""
        } else {
            SpiDepsApi.getAppContext().resources.getString(this, *params)
        }
    }

    fun Int.getAsColor(): Int {
        return if (this <= 0) {
            0
        } else {
            SpiDepsApi.getAppContext().resources.getColor(this)
        }
    }

    // Falls back to the given default when the string is null or not a valid color
    fun String?.parseAsColor(default: Int = 0): Int {
        // Color.parseColor throws on bad input, and runCatching turns that into the default.
        return this?.runCatching { Color.parseColor(this) }?.getOrDefault(default) ?: default
    }

    fun Int.getAsDrawable(): Drawable {
        return SpiDepsApi.getAppContext().resources.getDrawable(this)
    }

    fun Int.getAsPixels(): Int {
        return SpiDepsApi.getAppContext().resources.getDimensionPixelSize(this)
    }

    /**
     * Uses the system display metrics and truncates, e.g. 3 dp at density 1.5 gives 4.5, then 4.
     */
    fun Number.dp2px(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().getDisplayMetrics()
        ).toInt()
    }

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    fun <T : View> ViewGroup.inflate(layout: Int, attachToParent: Boolean = false): T {
        // When attachToParent is true, inflate returns this parent rather than the layout root, so
        // T must match the parent.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T = ViewModelProvider(owner).get(T::class.java).apply { configLiveData(this) }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T =
        getViewModel(this, configLiveData)
}
