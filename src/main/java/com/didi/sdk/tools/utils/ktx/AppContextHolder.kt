package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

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
