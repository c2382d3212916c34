/*
 * Extensions on nullable strings that return null instead of throwing when parsing or formatting
 * fails.
 */
package com.didi.sdk.tools.utils.ktx

import java.util.Locale

fun String?.toSafeInt(): Int? {
    return try {
        this?.toInt()
    } catch (e: Throwable) {
        null
    }
}

fun String?.safeFormat(vararg params: Any?): String? {
    return try {
        // A null pattern formats as an empty string.
        String.format(Locale.getDefault(), this ?: "", *params)
    } catch (t: Throwable) {
        null
    }
}
