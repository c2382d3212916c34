/*
 * Helpers that turn resource ids into strings, colors, drawables and pixel sizes through
 * appContext, convert dp to pixels, inflate layouts, and fetch ViewModels. They are member
 * extensions of ExtFunctionUtil, so callers need an instance in scope.
 */
package com.didi.sdk.tools.utils.ktx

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
        @JvmStatic
        private val layoutInflater by lazy {
            LayoutInflater.from(appContext)
        }
    }

    fun Int.getAsString(): String {
        // Ids of zero or below skip the lookup; for example, 0 returns "".
        return when (this) {
            in 1..Int.MAX_VALUE -> appContext.getString(this)
            else -> ""
        }
    }

    fun Int.getAsString(vararg params: Any?): String {
        return when (this) {
            in 1..Int.MAX_VALUE -> appContext.resources.getString(this, *params)
            else -> ""
        }
    }

    fun Int.getAsColor(): Int {
        return when (this) {
            in 1..Int.MAX_VALUE -> appContext.resources.getColor(this)
            else -> 0
        }
    }

    /**
     * A null input, or text such as "red1" that Color.parseColor rejects, returns default, because
     * runCatching swallows the parse exception.
     */
    fun String?.parseAsColor(default: Int = Color.TRANSPARENT): Int =
        if (this == null) default else runCatching { Color.parseColor(this) }.getOrDefault(default)

    fun Int.getAsDrawable(): Drawable {
        return appContext.resources.getDrawable(this)
    }

    fun Int.getAsPixels(): Int {
        return appContext.resources.getDimensionPixelSize(this)
    }

    /**
     * Uses system display metrics; 16 dp at density 2.0 gives 32, and fractions are truncated.
     */
    fun Number.dp2px(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    fun <T : View> ViewGroup.inflate(layout: Int, attachToParent: Boolean = false): T {
        // With attachToParent true, inflate returns this parent rather than the new view, so T
        // must match the parent.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
        configLiveData: T.() -> Unit = { /* no extra configuration by default */ }
    ): T {
        return getViewModel<T>(this, configLiveData)
    }

    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = { /* no extra configuration by default */ },
    ): T {
        // The provider returns the same instance for a given owner, so configLiveData runs again
        // on an existing ViewModel at every call.
        return ViewModelProvider(owner).get(T::class.java).apply {
            configLiveData.invoke(this)
        }
    }

}
