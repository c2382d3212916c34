package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes

lateinit var appContext: Context
lateinit var appResource: Resources
/**
 * Must run before any accessor in this package. Reading either property earlier throws
 * UninitializedPropertyAccessException.
 */
fun setupAppContext(context: Context) {
    appContext = context
    appResource = context.resources
}

/**
 * The app context for Java-style callers: AppContextHolder.get().
 */
object AppContextHolder {
    @JvmStatic
    fun get(): Context = appContext
}

/** The app context, for callers that call it as a function. */
fun appContext(): Context = appContext

/** The app's string of the id, formatted with the arguments. */
fun getString(@StringRes id: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) appContext.getString(id) else appContext.getString(id, *formatArgs)
